/*
 * Gives typed access to the dialog_challenge_count_finish layout: two buttons, a close image and
 * an invitation text under a ConstraintLayout root. inflate builds the tree and passes the root to
 * bind. bind finds the four children by ID in sequence and constructs the binding once all are
 * present. A missing child stops the sequence and surfaces as a NullPointerException carrying that
 * view's resource name.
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

public final class DialogChallengeCountFinishBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnShare;

  @NonNull
  public final AppCompatButton btnVip;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvInviteDes;

  public DialogChallengeCountFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnShare, @NonNull AppCompatButton btnVip,
      @NonNull AppCompatImageView ivClose, @NonNull TextView tvInviteDes) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.btnVip = btnVip;
    this.ivClose = ivClose;
    this.tvInviteDes = tvInviteDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChallengeCountFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller decides where the root goes and which layout
    // params it gets.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChallengeCountFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater size the root for that parent.
    // The explicit addView below performs the attach only when asked.
    View root = inflater.inflate(R.layout.dialog_challenge_count_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChallengeCountFinishBinding bind(@NonNull View rootView) {
    int id;
    // If btn_share and btn_vip resolve but iv_close does not, id still holds R.id.iv_close when
    // the block is left. The message then names iv_close, and tv_invite_des is never searched.
    missingId: {
      id = R.id.btn_share;
      AppCompatButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_vip;
      AppCompatButton btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.iv_close;
      // Expects an AppCompatImageView under iv_close; a view of another class there fails this
      // assignment.
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_invite_des;
      TextView tvInviteDes = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteDes == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast requires the layout's top-level view
      // to be a ConstraintLayout.
      return new DialogChallengeCountFinishBinding((ConstraintLayout) rootView, btnShare, btnVip,
          ivClose, tvInviteDes);
    }
    // Turns the integer ID into its package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
