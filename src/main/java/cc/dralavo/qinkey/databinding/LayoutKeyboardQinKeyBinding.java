/*
 * Gives typed access to the main keyboard layout: a LinearLayout root with four buttons, a paste
 * area, a loading view, a content list and container views. Callers call inflate, or bind on an
 * inflated root, and then reach each child through a public final field. bind resolves fourteen
 * ids one after another and stops at the first view it cannot find, reporting it by resource name.
 * Every field is final and set once in the constructor, so the references never change after
 * binding.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import cc.dralavo.qinkey.view.CustomLoadingView;

public final class LayoutKeyboardQinKeyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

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

  /**
   * A CustomLoadingView from this app's view package, found under id pb_loading.
   */
  @NonNull
  public final CustomLoadingView pbLoading;

  @NonNull
  public final AppCompatTextView tvPasteContent;

  @NonNull
  public final LinearLayoutCompat viewCenter;

  @NonNull
  public final LinearLayoutCompat viewCenterRight;

  /**
   * RecyclerView for the content list; the binding only holds it, and any adapter or layout
   * manager is set elsewhere.
   */
  @NonNull
  public final RecyclerView viewContentList;

  @NonNull
  public final ConstraintLayout viewKeyboard;

  @NonNull
  public final ConstraintLayout viewLoading;

  @NonNull
  public final LinearLayout viewPaste;

  @NonNull
  public final LinearLayoutCompat viewPasteContent;

  /**
   * Takes the root and all fourteen children in the order bind finds them; it does not verify the
   * views.
   */
  public LayoutKeyboardQinKeyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnClear, @NonNull AppCompatImageButton btnDelete,
      @NonNull AppCompatButton btnReset, @NonNull AppCompatButton btnSend,
      @NonNull AppCompatImageView ivPasteContent, @NonNull CustomLoadingView pbLoading,
      @NonNull AppCompatTextView tvPasteContent, @NonNull LinearLayoutCompat viewCenter,
      @NonNull LinearLayoutCompat viewCenterRight, @NonNull RecyclerView viewContentList,
      @NonNull ConstraintLayout viewKeyboard, @NonNull ConstraintLayout viewLoading,
      @NonNull LinearLayout viewPaste, @NonNull LinearLayoutCompat viewPasteContent) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnDelete = btnDelete;
    this.btnReset = btnReset;
    this.btnSend = btnSend;
    this.ivPasteContent = ivPasteContent;
    this.pbLoading = pbLoading;
    this.tvPasteContent = tvPasteContent;
    this.viewCenter = viewCenter;
    this.viewCenterRight = viewCenterRight;
    this.viewContentList = viewContentList;
    this.viewKeyboard = viewKeyboard;
    this.viewLoading = viewLoading;
    this.viewPaste = viewPaste;
    this.viewPasteContent = viewPasteContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKeyboardQinKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKeyboardQinKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned View is the layout root; a non-null parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.layout_keyboard_qin_key, parent, false);
    // Attaching here instead of through inflate keeps bind working on the layout root; parent must
    // not be null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKeyboardQinKeyBinding bind(@NonNull View rootView) {
    int id;
    // The label turns each failed lookup into a jump to the shared error code after the block.
    missingId: {
      // id always holds the id most recently tried; if the first thirteen lookups succeed and
      // view_paste_content fails, id is R.id.view_paste_content.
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

      id = R.id.view_center;
      LinearLayoutCompat viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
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

      id = R.id.view_paste;
      LinearLayout viewPaste = ViewBindings.findChildViewById(rootView, id);
      if (viewPaste == null) {
        break missingId;
      }

      id = R.id.view_paste_content;
      LinearLayoutCompat viewPasteContent = ViewBindings.findChildViewById(rootView, id);
      if (viewPasteContent == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, which throws ClassCastException for any other root type.
      return new LayoutKeyboardQinKeyBinding((LinearLayout) rootView, btnClear, btnDelete, btnReset,
          btnSend, ivPasteContent, pbLoading, tvPasteContent, viewCenter, viewCenterRight,
          viewContentList, viewKeyboard, viewLoading, viewPaste, viewPasteContent);
    }
    // The exception carries the resource name of the missing view so the failing id shows up
    // without decoding numbers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
