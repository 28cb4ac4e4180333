/*
 * Wraps an inflated dialog_share layout with a ConstraintLayout root and keeps references to its
 * three buttons and a close image. The inflate overloads inflate the layout detached, optionally
 * add it to a parent, and hand it to bind. bind resolves the four children in order and throws on
 * the first one missing, so every returned binding is fully populated.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnQq;

  @NonNull
  public final AppCompatButton btnWeixin;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Stores the given views as they are; bind is the path that guarantees none of them is null.
   */
  public DialogShareBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnQq, @NonNull AppCompatButton btnWeixin,
      @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnQq = btnQq;
    this.btnWeixin = btnWeixin;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from returning the parent, so bind receives this layout's own root.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Because id is overwritten before every lookup, it still names the absent view when the block
    // is left. If both btn_qq and iv_close were missing, only btn_qq would be reported.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_qq;
      AppCompatButton btnQq = ViewBindings.findChildViewById(rootView, id);
      if (btnQq == null) {
        break missingId;
      }

      id = R.id.btn_weixin;
      AppCompatButton btnWeixin = ViewBindings.findChildViewById(rootView, id);
      if (btnWeixin == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new DialogShareBinding((ConstraintLayout) rootView, btnCancel, btnQq, btnWeixin,
          ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
