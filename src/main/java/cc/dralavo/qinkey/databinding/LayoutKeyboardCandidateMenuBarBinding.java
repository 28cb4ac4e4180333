/*
 * Wraps an already inflated candidate menu bar, whose root is a ConstraintLayout holding image
 * views, a text view and two containers. The class has no inflate method, so callers get an
 * instance only through bind or the constructor. bind checks nine child ids in a fixed order and
 * throws a NullPointerException naming the first that cannot be found.
 */
package cc.dralavo.qinkey.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

public final class LayoutKeyboardCandidateMenuBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBnh;

  @NonNull
  public final ImageView ivBrs;

  @NonNull
  public final ImageView ivHeart;

  /**
   * Declared as AppCompatImageView, unlike the plain ImageView fields, so the iv_more view must be
   * of that type or a subclass.
   */
  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final ImageView ivSwitchPinyin;

  @NonNull
  public final TextView tvHeart;

  @NonNull
  public final LinearLayout viewFlag;

  @NonNull
  public final ConstraintLayout viewHeart;

  /**
   * Stores references as given, with no check that they belong under rootView.
   */
  public LayoutKeyboardCandidateMenuBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBnh, @NonNull ImageView ivBrs, @NonNull ImageView ivHeart,
      @NonNull AppCompatImageView ivMore, @NonNull ImageView ivStart,
      @NonNull ImageView ivSwitchPinyin, @NonNull TextView tvHeart, @NonNull LinearLayout viewFlag,
      @NonNull ConstraintLayout viewHeart) {
    this.rootView = rootView;
    this.ivBnh = ivBnh;
    this.ivBrs = ivBrs;
    this.ivHeart = ivHeart;
    this.ivMore = ivMore;
    this.ivStart = ivStart;
    this.ivSwitchPinyin = ivSwitchPinyin;
    this.tvHeart = tvHeart;
    this.viewFlag = viewFlag;
    this.viewHeart = viewHeart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKeyboardCandidateMenuBarBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break is the only way to reach the error path.
    missingId: {
      // id is updated before each lookup; if iv_bnh and iv_brs exist but iv_heart is missing, the
      // thrown message names iv_heart.
      id = R.id.iv_bnh;
      ImageView ivBnh = ViewBindings.findChildViewById(rootView, id);
      if (ivBnh == null) {
        break missingId;
      }

      id = R.id.iv_brs;
      ImageView ivBrs = ViewBindings.findChildViewById(rootView, id);
      if (ivBrs == null) {
        break missingId;
      }

      id = R.id.iv_heart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.iv_switch_pinyin;
      ImageView ivSwitchPinyin = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchPinyin == null) {
        break missingId;
      }

      id = R.id.tv_heart;
      TextView tvHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvHeart == null) {
        break missingId;
      }

      id = R.id.view_flag;
      LinearLayout viewFlag = ViewBindings.findChildViewById(rootView, id);
      if (viewFlag == null) {
        break missingId;
      }

      id = R.id.view_heart;
      ConstraintLayout viewHeart = ViewBindings.findChildViewById(rootView, id);
      if (viewHeart == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the root view is of another
      // type.
      return new LayoutKeyboardCandidateMenuBarBinding((ConstraintLayout) rootView, ivBnh, ivBrs,
          ivHeart, ivMore, ivStart, ivSwitchPinyin, tvHeart, viewFlag, viewHeart);
    }
    // Looks up the resource name of the last id tried, the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
