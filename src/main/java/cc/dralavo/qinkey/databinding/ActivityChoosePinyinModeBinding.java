/*
 * Holds typed references to the views of layout activity_choose_pinyin_mode: two radio buttons,
 * their radio group, a next button and a back image. inflate builds the tree and passes its root
 * to bind. bind looks up the five ids in order and stores the views in final fields. The first
 * missing id ends binding with a NullPointerException that names it.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

public final class ActivityChoosePinyinModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * btnAll and btnT9 are kept in their own fields next to the group rg. Whether they sit inside rg
   * is decided by the layout, not here.
   */
  @NonNull
  public final RadioButton btnAll;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final RadioButton btnT9;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * rg.getCheckedRadioButtonId() returns the id of the checked button, or -1 when none is checked.
   * Callers can compare it with btnAll.getId() and btnT9.getId().
   */
  @NonNull
  public final RadioGroup rg;

  public ActivityChoosePinyinModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton btnAll, @NonNull AppCompatButton btnNext, @NonNull RadioButton btnT9,
      @NonNull AppCompatImageView ivBack, @NonNull RadioGroup rg) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnNext = btnNext;
    this.btnT9 = btnT9;
    this.ivBack = ivBack;
    this.rg = rg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoosePinyinModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoosePinyinModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach so that inflate returns the layout root, not the parent, for bind.
    // Attaching is done through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_choose_pinyin_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoosePinyinModeBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Ids are tried in the order btn_all, btn_next, btn_t9, iv_back, rg. For example, a layout
    // missing both btn_next and rg reports btn_next.
    missingId: {
      id = R.id.btn_all;
      RadioButton btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_t9;
      RadioButton btnT9 = ViewBindings.findChildViewById(rootView, id);
      if (btnT9 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, and otherwise throws
      // ClassCastException.
      return new ActivityChoosePinyinModeBinding((ConstraintLayout) rootView, btnAll, btnNext,
          btnT9, ivBack, rg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
