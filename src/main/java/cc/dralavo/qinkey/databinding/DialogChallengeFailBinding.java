/*
 * Gives typed access to the dialog_challenge_fail layout: two buttons, a close image and three
 * text views under a ConstraintLayout root. inflate builds the tree and passes the root to bind.
 * bind resolves the six children by ID in a fixed order and returns a binding only when none are
 * missing. Otherwise it throws a NullPointerException that names the first ID it failed to find.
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

public final class DialogChallengeFailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAgain;

  @NonNull
  public final AppCompatButton btnShare;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvInviteDes;

  @NonNull
  public final TextView tvVip;

  public DialogChallengeFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAgain, @NonNull AppCompatButton btnShare,
      @NonNull AppCompatImageView ivClose, @NonNull TextView tvDes, @NonNull TextView tvInviteDes,
      @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.btnAgain = btnAgain;
    this.btnShare = btnShare;
    this.ivClose = ivClose;
    this.tvDes = tvDes;
    this.tvInviteDes = tvInviteDes;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChallengeFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout params come from whoever later adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChallengeFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout-param creation; attach stays false here, and the
    // addView below performs any attachment.
    View root = inflater.inflate(R.layout.dialog_challenge_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChallengeFailBinding bind(@NonNull View rootView) {
    // Carries the ID under search out of the labelled block. After an early break, it identifies
    // the missing view for the error message.
    int id;
    missingId: {
      // Order matters for error reporting: with btn_again present and tv_des absent, the break
      // leaves id at R.id.tv_des and the later IDs are not searched.
      id = R.id.btn_again;
      AppCompatButton btnAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnAgain == null) {
        break missingId;
      }

      id = R.id.btn_share;
      AppCompatButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_invite_des;
      TextView tvInviteDes = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteDes == null) {
        break missingId;
      }

      // tv_vip is the sixth and last lookup, and it is a plain TextView rather than a button.
      id = R.id.tv_vip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      // Reached only when all six children were found. The cast requires a ConstraintLayout at the
      // top of the layout.
      return new DialogChallengeFailBinding((ConstraintLayout) rootView, btnAgain, btnShare,
          ivClose, tvDes, tvInviteDes, tvVip);
    }
    // getResourceName yields the package:type/entry name, so the exception names the missing view
    // instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
