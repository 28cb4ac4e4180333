/*
 * Wraps an inflated dialog_vip_main layout with a ConstraintLayout root and keeps references to
 * its ten required children. These are six image views, three text views named for hours, minutes
 * and seconds, and a LinearLayout. The inflate overloads inflate the layout detached, optionally
 * add it to a parent, and pass it to bind. bind checks the children in a fixed order and throws on
 * the first missing id, so a binding it returns has no null fields. Callers that already have the
 * view tree call bind directly.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

public final class DialogVipMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAbandon;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFirstBg;

  @NonNull
  public final ImageView ivFirstScale;

  @NonNull
  public final ImageView ivGet;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final AppCompatTextView tvCountdownHour;

  @NonNull
  public final AppCompatTextView tvCountdownMin;

  @NonNull
  public final AppCompatTextView tvCountdownSecond;

  @NonNull
  public final LinearLayout viewTime;

  /**
   * Performs no lookups; views passed here bypass the checks that bind applies.
   */
  public DialogVipMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAbandon,
      @NonNull ImageView ivClose, @NonNull ImageView ivFirstBg, @NonNull ImageView ivFirstScale,
      @NonNull ImageView ivGet, @NonNull ImageView ivImage,
      @NonNull AppCompatTextView tvCountdownHour, @NonNull AppCompatTextView tvCountdownMin,
      @NonNull AppCompatTextView tvCountdownSecond, @NonNull LinearLayout viewTime) {
    this.rootView = rootView;
    this.ivAbandon = ivAbandon;
    this.ivClose = ivClose;
    this.ivFirstBg = ivFirstBg;
    this.ivFirstScale = ivFirstScale;
    this.ivGet = ivGet;
    this.ivImage = ivImage;
    this.tvCountdownHour = tvCountdownHour;
    this.tvCountdownMin = tvCountdownMin;
    this.tvCountdownSecond = tvCountdownSecond;
    this.viewTime = viewTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are inherited and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root, which bind expects; true would yield
    // the parent.
    View root = inflater.inflate(R.layout.dialog_vip_main, parent, false);
    // Requires a non-null parent whenever the flag is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id tracks the current lookup, so after a break it identifies the missing child. For example,
    // a layout lacking iv_first_scale fails with that id, and iv_get, iv_image and the later
    // lookups are skipped.
    missingId: {
      id = R.id.iv_abandon;
      ImageView ivAbandon = ViewBindings.findChildViewById(rootView, id);
      if (ivAbandon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_first_bg;
      ImageView ivFirstBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstBg == null) {
        break missingId;
      }

      id = R.id.iv_first_scale;
      ImageView ivFirstScale = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstScale == null) {
        break missingId;
      }

      id = R.id.iv_get;
      ImageView ivGet = ViewBindings.findChildViewById(rootView, id);
      if (ivGet == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The three countdown text views are resolved as separate required children; a layout
      // lacking any one of them fails here, even if view_time exists.
      id = R.id.tv_countdown_hour;
      AppCompatTextView tvCountdownHour = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownHour == null) {
        break missingId;
      }

      id = R.id.tv_countdown_min;
      AppCompatTextView tvCountdownMin = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownMin == null) {
        break missingId;
      }

      id = R.id.tv_countdown_second;
      AppCompatTextView tvCountdownSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownSecond == null) {
        break missingId;
      }

      id = R.id.view_time;
      LinearLayout viewTime = ViewBindings.findChildViewById(rootView, id);
      if (viewTime == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout. The ten arguments follow
      // the constructor's parameter order, and several of them share the type ImageView.
      return new DialogVipMainBinding((ConstraintLayout) rootView, ivAbandon, ivClose, ivFirstBg,
          ivFirstScale, ivGet, ivImage, tvCountdownHour, tvCountdownMin, tvCountdownSecond,
          viewTime);
    }
    // The resource name gives a readable package:type/entry string for the exception message, in
    // place of the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
