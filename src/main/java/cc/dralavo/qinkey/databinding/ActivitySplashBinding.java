/*
 * Wraps the activity_splash layout in a holder of typed references to an agree button and a
 * not-agree button, a logo, title and description texts, and an inner ConstraintLayout. Both
 * inflate overloads end in bind, which resolves six ids in a fixed order. It builds the holder
 * only when all six are found and otherwise throws naming the first missing one.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout agreementRoot;

  @NonNull
  public final AppCompatButton btnAgree;

  @NonNull
  public final AppCompatButton btnNotAgree;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatTextView tvDes;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The parameter order differs from the field order: agreementRoot comes last here, matching the
   * order in which bind finds it, so positional callers must follow this signature rather than the
   * field list.
   */
  public ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAgree,
      @NonNull AppCompatButton btnNotAgree, @NonNull AppCompatImageView ivLogo,
      @NonNull AppCompatTextView tvDes, @NonNull AppCompatTextView tvTitle,
      @NonNull ConstraintLayout agreementRoot) {
    this.rootView = rootView;
    this.agreementRoot = agreementRoot;
    this.btnAgree = btnAgree;
    this.btnNotAgree = btnNotAgree;
    this.ivLogo = ivLogo;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the root is added to it below, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_agree;
      AppCompatButton btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_not_agree;
      AppCompatButton btnNotAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnNotAgree == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_des;
      AppCompatTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // agreementRoot is looked up under the id view_content and checked last, so a layout lacking
      // it fails only after the other five views were found.
      id = R.id.view_content;
      ConstraintLayout agreementRoot = ViewBindings.findChildViewById(rootView, id);
      if (agreementRoot == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivitySplashBinding((ConstraintLayout) rootView, btnAgree,
          btnNotAgree, ivLogo, tvDes, tvTitle, agreementRoot);
    }
    // Reports the id held when the block was left, for example the name ending in id/btn_not_agree
    // when only btn_agree was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
