/*
 * Wraps the activity_special_tag_sex layout in a holder of typed, non-null references: two radio
 * buttons in a radio group, back and logo images, previous and next buttons, and two text views.
 * Both inflate overloads end in bind, and callers may also pass an already inflated root to bind
 * directly. bind resolves nine ids in a fixed order. It either builds the holder or throws on the
 * first id it cannot find. Beyond these final references the holder keeps no state.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

public final class ActivitySpecialTagSexBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatButton btnLast;

  @NonNull
  public final RadioButton btnMan;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final RadioButton btnWoman;

  @NonNull
  public final AppCompatImageView ivLogo;

  /**
   * Filled from the id rg, so this field's name does not follow its id the way the others do.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatTextView tvDes;

  @NonNull
  public final AppCompatTextView tvFinish;

  /**
   * Stores each reference as given without checking it; bind is the path that rejects nulls before
   * calling here.
   */
  public ActivitySpecialTagSexBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatButton btnLast,
      @NonNull RadioButton btnMan, @NonNull AppCompatButton btnNext,
      @NonNull RadioButton btnWoman, @NonNull AppCompatImageView ivLogo,
      @NonNull RadioGroup radioGroup, @NonNull AppCompatTextView tvDes,
      @NonNull AppCompatTextView tvFinish) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLast = btnLast;
    this.btnMan = btnMan;
    this.btnNext = btnNext;
    this.btnWoman = btnWoman;
    this.ivLogo = ivLogo;
    this.radioGroup = radioGroup;
    this.tvDes = tvDes;
    this.tvFinish = tvFinish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecialTagSexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialTagSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root matching layout parameters;
    // attaching is left to the next step, so the view is added at most once.
    View root = inflater.inflate(R.layout.activity_special_tag_sex, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialTagSexBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // The order of lookups decides which id is reported: if both btn_man and tv_des were absent,
      // btn_man is tried first and named in the exception.
      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_last;
      AppCompatButton btnLast = ViewBindings.findChildViewById(rootView, id);
      if (btnLast == null) {
        break missingId;
      }

      id = R.id.btn_man;
      RadioButton btnMan = ViewBindings.findChildViewById(rootView, id);
      if (btnMan == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_woman;
      RadioButton btnWoman = ViewBindings.findChildViewById(rootView, id);
      if (btnWoman == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.tv_des;
      AppCompatTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      AppCompatTextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException, even after all nine children were found.
      return new ActivitySpecialTagSexBinding((ConstraintLayout) rootView, btnBack, btnLast,
          btnMan, btnNext, btnWoman, ivLogo, radioGroup, tvDes, tvFinish);
    }
    // Turns the last id tried into its full resource name, of the form package:id/btn_next for a
    // missing btn_next, so the message points to the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
