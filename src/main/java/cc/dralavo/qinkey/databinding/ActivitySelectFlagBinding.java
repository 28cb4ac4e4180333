/*
 * Inflates the flag selection layout and resolves four required descendant views, including the
 * app's own AutoPollRecyclerView, into final public fields. The inflate overloads build the tree
 * and hand it to bind. bind checks each id in order and constructs the instance only when all four
 * are present, otherwise throwing with the first missing id.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;
import cc.dralavo.qinkey.view.autoRecycler.AutoPollRecyclerView;

/**
 * Implements ViewBinding. Fields are final and set once, so an instance refers to a single tree.
 */
public final class ActivitySelectFlagBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts its argument to ConstraintLayout, so the layout's root
   * element has to be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSet;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AutoPollRecyclerView rvList;

  @NonNull
  public final TextView tvDes;

  public ActivitySelectFlagBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSet, @NonNull AppCompatImageView ivBack,
      @NonNull AutoPollRecyclerView rvList, @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.btnSet = btnSet;
    this.ivBack = ivBack;
    this.rvList = rvList;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectFlagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attachment stays under this method's control. The parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_select_flag, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectFlagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow field order. If rv_list and tv_des are both absent, the message names
    // rv_list.
    missingId: {
      id = R.id.btn_set;
      AppCompatButton btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_list;
      AutoPollRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivitySelectFlagBinding((ConstraintLayout) rootView, btnSet, ivBack, rvList,
          tvDes);
    }
    // Converts the failing id to its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
