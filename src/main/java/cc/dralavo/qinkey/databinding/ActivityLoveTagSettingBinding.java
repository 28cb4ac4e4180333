/*
 * Gives typed access to the views of the activity_love_tag_setting layout, which are a container,
 * a back image and a list. inflate builds the tree and passes it to bind. bind resolves the three
 * required ids in order and builds the binding only when each is found, casting the root to
 * ConstraintLayout.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

/**
 * A view binding class for the layout file activity_love_tag_setting.xml.
 */
public final class ActivityLoveTagSettingBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final LinearLayout btnMy;

  public final AppCompatImageView ivBack;

  /**
   * The RecyclerView as found in the layout; no adapter or layout manager is set here.
   */
  public final RecyclerView rvList;

  public ActivityLoveTagSettingBinding(ConstraintLayout root,
      LinearLayout btnMy, AppCompatImageView ivBack,
      RecyclerView rvList) {
    this.root = root;
    this.btnMy = btnMy;
    this.ivBack = ivBack;
    this.rvList = rvList;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ActivityLoveTagSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches through addView only when attachToParent is true, which then
   * needs a non-null parent.
   */
  public static ActivityLoveTagSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_love_tag_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing id. For a layout with btn_my but no iv_back, id is R.id.iv_back,
   * rv_list is never checked, and the exception names iv_back.
   */
  public static ActivityLoveTagSettingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_my;
      LinearLayout btnMy = ViewBindings.findChildViewById(rootView, id);
      if (btnMy == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new ActivityLoveTagSettingBinding((ConstraintLayout) rootView, btnMy, ivBack, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
