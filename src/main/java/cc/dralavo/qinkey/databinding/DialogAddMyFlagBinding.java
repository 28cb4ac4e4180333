/*
 * Gives typed access to the views of the dialog_add_my_flag layout so callers need not search for
 * them by ID. inflate builds the view tree and hands its root to bind. bind looks up every
 * required child in a fixed order and builds an instance only when all of them exist. If any child
 * is missing, it throws a NullPointerException that names that view's resource, so an instance
 * never holds a null field.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogAddMyFlagBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the view it receives to ConstraintLayout,
   * so a layout whose top-level view is another type fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final ConstraintLayout viewContent;

  @NonNull
  public final ConstraintLayout viewDes;

  @NonNull
  public final LinearLayout viewStatus;

  public DialogAddMyFlagBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull CircleImageView ivHead, @NonNull ImageView ivSign, @NonNull ImageView ivStatus,
      @NonNull TextView tvDes, @NonNull AppCompatTextView tvName, @NonNull TextView tvStatus,
      @NonNull ConstraintLayout viewContent, @NonNull ConstraintLayout viewDes,
      @NonNull LinearLayout viewStatus) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivHead = ivHead;
    this.ivSign = ivSign;
    this.ivStatus = ivStatus;
    this.tvDes = tvDes;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.viewContent = viewContent;
    this.viewDes = viewDes;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddMyFlagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddMyFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params
    // matching the parent's type without adding the view. Attaching happens only through the
    // explicit addView below.
    View root = inflater.inflate(R.layout.dialog_add_my_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddMyFlagBinding bind(@NonNull View rootView) {
    // Holds the ID being resolved. When the block is left early, it still names the view that was
    // not found, and the error path after the block reports that ID.
    int id;
    // Labelled block used as an early exit: each failed lookup breaks out of it, skips the
    // constructor call and falls through to the throw.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Lookups run in this order, so only the first missing view is reported. For example, if
      // iv_close is found but iv_head is not, id stays at R.id.iv_head, the error names that
      // resource, and the later IDs are never searched.
      id = R.id.iv_head;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      ImageView ivSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.view_content;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.view_des;
      ConstraintLayout viewDes = ViewBindings.findChildViewById(rootView, id);
      if (viewDes == null) {
        break missingId;
      }

      id = R.id.view_status;
      LinearLayout viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // Reached only when all ten child lookups returned views.
      return new DialogAddMyFlagBinding((ConstraintLayout) rootView, ivClose, ivHead, ivSign,
          ivStatus, tvDes, tvName, tvStatus, viewContent, viewDes, viewStatus);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the view
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
