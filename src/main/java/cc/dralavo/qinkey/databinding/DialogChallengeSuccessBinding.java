/*
 * Gives typed access to the dialog_challenge_success layout: two buttons, a close image and two
 * text views under a ConstraintLayout root. inflate builds the tree and hands the root to bind.
 * bind resolves the five children by ID in order and constructs the binding only when every lookup
 * succeeds. The first failed lookup becomes a NullPointerException naming that view's resource.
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

public final class DialogChallengeSuccessBinding implements ViewBinding {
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

  public DialogChallengeSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAgain, @NonNull AppCompatButton btnShare,
      @NonNull AppCompatImageView ivClose, @NonNull TextView tvDes,
      @NonNull TextView tvInviteDes) {
    this.rootView = rootView;
    this.btnAgain = btnAgain;
    this.btnShare = btnShare;
    this.ivClose = ivClose;
    this.tvDes = tvDes;
    this.tvInviteDes = tvInviteDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChallengeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached, parentless inflation; the caller later places the root and supplies its layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChallengeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attachment, if requested, is done by the
    // addView call below rather than by the inflater.
    View root = inflater.inflate(R.layout.dialog_challenge_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChallengeSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id still set to the ID that failed. Control
    // then skips the constructor and reaches the throw.
    missingId: {
      id = R.id.btn_again;
      AppCompatButton btnAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnAgain == null) {
        break missingId;
      }

      // If btn_again is found but btn_share is not, id remains R.id.btn_share, the message names
      // btn_share, and iv_close onward are never searched.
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

      // Runs only after all five lookups returned views. The cast requires the top-level view to
      // be a ConstraintLayout.
      return new DialogChallengeSuccessBinding((ConstraintLayout) rootView, btnAgain, btnShare,
          ivClose, tvDes, tvInviteDes);
    }
    // Converts the integer ID to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
