/*
 * Binds a keyboard layout whose root is a NormalKeyboardView to typed references for its seventeen
 * named children: the buttons, the paste preview, the loading view, the content list and the
 * containers around them. The static bind method looks up each child by resource id beneath a
 * given root. It stops at the first child that is absent and throws with that id's resource name.
 * Otherwise it passes the root and every child to the constructor. The resulting object holds only
 * final references, and getRoot returns the root it was built with.
 */
package cc.dralavo.qinkey.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;
import cc.dralavo.qinkey.ui.component.keyborad.NormalKeyboardView;
import cc.dralavo.qinkey.view.CustomLoadingView;

public final class NormalKeyboardBinding implements ViewBinding {
  @NonNull
  public final NormalKeyboardView rootView;

  @NonNull
  public final AppCompatButton btnClear;

  @NonNull
  public final AppCompatImageButton btnDelete;

  @NonNull
  public final AppCompatButton btnReset;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final AppCompatImageView ivPasteContent;

  @NonNull
  public final CustomLoadingView pbLoading;

  @NonNull
  public final AppCompatTextView tvPasteContent;

  /**
   * The bind method looks this up by the id vie_content_list_parent, not by a name matching this
   * field, so the layout must keep that exact id.
   */
  @NonNull
  public final ConstraintLayout viewContentListParent;

  @NonNull
  public final LinearLayoutCompat viewCenter;

  @NonNull
  public final LinearLayout viewCenterLeft;

  @NonNull
  public final LinearLayoutCompat viewCenterRight;

  @NonNull
  public final RecyclerView viewContentList;

  @NonNull
  public final LinearLayoutCompat viewIndicator;

  @NonNull
  public final ConstraintLayout viewKeyboard;

  @NonNull
  public final ConstraintLayout viewLoading;

  @NonNull
  public final LinearLayoutCompat viewPasteContent;

  @NonNull
  public final LinearLayout viewStartDes;

  public NormalKeyboardBinding(@NonNull NormalKeyboardView rootView,
      @NonNull AppCompatButton btnClear, @NonNull AppCompatImageButton btnDelete,
      @NonNull AppCompatButton btnReset, @NonNull AppCompatButton btnSend,
      @NonNull AppCompatImageView ivPasteContent, @NonNull CustomLoadingView pbLoading,
      @NonNull AppCompatTextView tvPasteContent, @NonNull ConstraintLayout viewContentListParent,
      @NonNull LinearLayoutCompat viewCenter, @NonNull LinearLayout viewCenterLeft,
      @NonNull LinearLayoutCompat viewCenterRight, @NonNull RecyclerView viewContentList,
      @NonNull LinearLayoutCompat viewIndicator, @NonNull ConstraintLayout viewKeyboard,
      @NonNull ConstraintLayout viewLoading, @NonNull LinearLayoutCompat viewPasteContent,
      @NonNull LinearLayout viewStartDes) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnDelete = btnDelete;
    this.btnReset = btnReset;
    this.btnSend = btnSend;
    this.ivPasteContent = ivPasteContent;
    this.pbLoading = pbLoading;
    this.tvPasteContent = tvPasteContent;
    this.viewContentListParent = viewContentListParent;
    this.viewCenter = viewCenter;
    this.viewCenterLeft = viewCenterLeft;
    this.viewCenterRight = viewCenterRight;
    this.viewContentList = viewContentList;
    this.viewIndicator = viewIndicator;
    this.viewKeyboard = viewKeyboard;
    this.viewLoading = viewLoading;
    this.viewPasteContent = viewPasteContent;
    this.viewStartDes = viewStartDes;
  }

  @Override
  @NonNull
  public NormalKeyboardView getRoot() {
    return rootView;
  }

  /**
   * Requires a root whose subtree holds all seventeen ids; ViewBindings.findChildViewById searches
   * beneath rootView and returns null when an id is absent.
   */
  @NonNull
  public static NormalKeyboardBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error message.
    int id;
    // The labeled block lets any failed lookup jump past the return to the throw below while id
    // still holds the failing resource id; for example, if btn_clear is found but btn_delete is
    // not, id is R.id.btn_delete when the block exits, and the message names that resource.
    missingId: {
      // Lookups run in a fixed order, so when several children are absent, only the first one in
      // this order is reported.
      id = R.id.btn_clear;
      AppCompatButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AppCompatImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      AppCompatButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_send;
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.iv_paste_content;
      AppCompatImageView ivPasteContent = ViewBindings.findChildViewById(rootView, id);
      if (ivPasteContent == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      CustomLoadingView pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_paste_content;
      AppCompatTextView tvPasteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPasteContent == null) {
        break missingId;
      }

      id = R.id.vie_content_list_parent;
      ConstraintLayout viewContentListParent = ViewBindings.findChildViewById(rootView, id);
      if (viewContentListParent == null) {
        break missingId;
      }

      id = R.id.view_center;
      LinearLayoutCompat viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      id = R.id.view_center_left;
      LinearLayout viewCenterLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewCenterLeft == null) {
        break missingId;
      }

      id = R.id.view_center_right;
      LinearLayoutCompat viewCenterRight = ViewBindings.findChildViewById(rootView, id);
      if (viewCenterRight == null) {
        break missingId;
      }

      id = R.id.view_content_list;
      RecyclerView viewContentList = ViewBindings.findChildViewById(rootView, id);
      if (viewContentList == null) {
        break missingId;
      }

      id = R.id.view_indicator;
      LinearLayoutCompat viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      id = R.id.view_keyboard;
      ConstraintLayout viewKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (viewKeyboard == null) {
        break missingId;
      }

      id = R.id.view_loading;
      ConstraintLayout viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.view_paste_content;
      LinearLayoutCompat viewPasteContent = ViewBindings.findChildViewById(rootView, id);
      if (viewPasteContent == null) {
        break missingId;
      }

      id = R.id.view_start_des;
      LinearLayout viewStartDes = ViewBindings.findChildViewById(rootView, id);
      if (viewStartDes == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the cast throws ClassCastException if the
      // root is not a NormalKeyboardView.
      return new NormalKeyboardBinding((NormalKeyboardView) rootView, btnClear, btnDelete, btnReset,
          btnSend, ivPasteContent, pbLoading, tvPasteContent, viewContentListParent, viewCenter,
          viewCenterLeft, viewCenterRight, viewContentList, viewIndicator, viewKeyboard, viewLoading,
          viewPasteContent, viewStartDes);
    }
    // Reached only through a break, so id is the first missing view's id; getResourceName turns it
    // into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so bind declares no throws clause and a layout missing a
    // view fails at runtime at the call site.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
