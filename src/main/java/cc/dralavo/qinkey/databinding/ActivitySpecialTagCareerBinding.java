/*
 * Holds direct references to the eight views of one layout: an editable text field, an image
 * button, an image icon, three text views and an inner container under a ConstraintLayout root.
 * Callers inflate or bind once and then read the public fields. bind resolves the seven child ids
 * in declaration order and throws on the first missing one, so any binding it returns has every
 * field set.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

public final class ActivitySpecialTagCareerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnNext;

  @NonNull
  public final AppCompatEditText edtCareer;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView tvDes;

  @NonNull
  public final AppCompatTextView tvDesOther;

  /**
   * Plain TextView, unlike the AppCompat types beside it; the view under tv_skip must be a
   * TextView or subclass for the typed lookup to succeed.
   */
  @NonNull
  public final TextView tvSkip;

  /**
   * A plain ConstraintLayout, unlike ActivityServiceChatBinding.viewTitle, which wraps its title
   * view in a LayoutTitleBinding.
   */
  @NonNull
  public final ConstraintLayout viewTitle;

  public ActivitySpecialTagCareerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnNext, @NonNull AppCompatEditText edtCareer,
      @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatTextView tvDes, @NonNull AppCompatTextView tvDesOther,
      @NonNull TextView tvSkip, @NonNull ConstraintLayout viewTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.edtCareer = edtCareer;
    this.ivBack = ivBack;
    this.tvDes = tvDes;
    this.tvDesOther = tvDesOther;
    this.tvSkip = tvSkip;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecialTagCareerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached and the caller must attach it,
    // for example with setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialTagCareerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root. The addView
    // below then attaches it, and throws NullPointerException if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.activity_special_tag_career, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialTagCareerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_next;
      AppCompatImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edt_career;
      AppCompatEditText edtCareer = ViewBindings.findChildViewById(rootView, id);
      if (edtCareer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_des;
      AppCompatTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_des_other;
      AppCompatTextView tvDesOther = ViewBindings.findChildViewById(rootView, id);
      if (tvDesOther == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.view_title;
      ConstraintLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. tvDes and tvDesOther share a
      // type, so swapping them would compile and silently store each view in the other's field.
      return new ActivitySpecialTagCareerBinding((ConstraintLayout) rootView, btnNext, edtCareer,
          ivBack, tvDes, tvDesOther, tvSkip, viewTitle);
    }
    // The resource name gives a readable message, e.g. "cc.dralavo.qinkey:id/tv_skip" when that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // bind therefore never returns a partly filled binding; the failure surfaces as an unchecked
    // NullPointerException to whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
