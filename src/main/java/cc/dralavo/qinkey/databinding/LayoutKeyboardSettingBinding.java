/*
 * Binds the keyboard settings layout, a LinearLayout root holding a back image, a title text view
 * and a function list. inflate and bind both return a binding whose three children were each found
 * by id; if one is absent, bind throws a NullPointerException naming it.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

public final class LayoutKeyboardSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView viewFunctionList;

  /**
   * Stores the four views unchecked; bind is the path that guarantees they were found.
   */
  public LayoutKeyboardSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull TextView tvTitle,
      @NonNull RecyclerView viewFunctionList) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.viewFunctionList = viewFunctionList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKeyboardSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKeyboardSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root; attaching happens below only on
    // request.
    View root = inflater.inflate(R.layout.layout_keyboard_setting, parent, false);
    // A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKeyboardSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here, leaving id at the id just tried, for example R.id.tv_title
    // if only iv_back was found.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_function_list;
      RecyclerView viewFunctionList = ViewBindings.findChildViewById(rootView, id);
      if (viewFunctionList == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException for a root of another type.
      return new LayoutKeyboardSettingBinding((LinearLayout) rootView, ivBack, tvTitle,
          viewFunctionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
