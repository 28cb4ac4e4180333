/*
 * Gives typed access to the dialog_game_keyboard layout: a recharge text, a background view, a
 * switch icon, two RecyclerViews, a fallback container and a draggable content view under a
 * ConstraintLayout root. inflate builds the tree and passes the root to bind. bind resolves the
 * seven children by ID in a fixed order and returns a binding only when all are present. Otherwise
 * it throws a NullPointerException naming the first missing ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.gameContainer.GameKeyboardDragView;

public final class DialogGameKeyboardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRecharge;

  /**
   * Typed as a plain View, so bind accepts whatever class the layout declares under iv_bg without
   * a type mismatch.
   */
  @NonNull
  public final View ivBg;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final LinearLayout viewCannotConversation;

  /**
   * bind assigns the view found under view_content to this GameKeyboardDragView field. The layout
   * must declare that class there, although other layouts use the same ID for other types.
   */
  @NonNull
  public final GameKeyboardDragView viewContent;

  public DialogGameKeyboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnRecharge, @NonNull View ivBg, @NonNull ImageView ivSwitch,
      @NonNull RecyclerView rvList, @NonNull RecyclerView rvTab,
      @NonNull LinearLayout viewCannotConversation, @NonNull GameKeyboardDragView viewContent) {
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.ivBg = ivBg;
    this.ivSwitch = ivSwitch;
    this.rvList = rvList;
    this.rvTab = rvTab;
    this.viewCannotConversation = viewCannotConversation;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places the root afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can make fitting layout params. The actual attach, when
    // requested, is the addView call below.
    View root = inflater.inflate(R.layout.dialog_game_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameKeyboardBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block for early exit: a null lookup breaks out with id still naming the ID being
    // searched. For example, a missing rv_tab leaves id at R.id.rv_tab, and
    // view_cannot_conversation and view_content are never checked.
    missingId: {
      id = R.id.btn_recharge;
      TextView btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      View ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rv_tab;
      RecyclerView rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.view_cannot_conversation;
      LinearLayout viewCannotConversation = ViewBindings.findChildViewById(rootView, id);
      if (viewCannotConversation == null) {
        break missingId;
      }

      id = R.id.view_content;
      GameKeyboardDragView viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // Reached only when all seven lookups found views. The cast requires the layout's top-level
      // view to be a ConstraintLayout.
      return new DialogGameKeyboardBinding((ConstraintLayout) rootView, btnRecharge, ivBg, ivSwitch,
          rvList, rvTab, viewCannotConversation, viewContent);
    }
    // Turns the failing integer ID into its package:type/entry name so the exception identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
