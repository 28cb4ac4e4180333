/*
 * Exposes the root ConstraintLayout of the activity_special_tag_nick_name layout and six of its
 * descendants as final typed fields: an image button, an edit text, an image view, two text views
 * and a nested ConstraintLayout. inflate creates the hierarchy from that layout and then runs bind
 * on its root, and bind may also be called alone. bind checks the six ids in a fixed order and
 * builds the holder only when each one resolves. Otherwise it throws with the resource name of the
 * first absent id.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class ActivitySpecialTagNickNameBinding implements ViewBinding {
@NonNull
public final ConstraintLayout rootView;

/**
 * Typed as AppCompatImageButton, so the btn_next view in this layout must be one or a subclass, or
 * bind fails with ClassCastException.
 */
@NonNull
public final AppCompatImageButton btnNext;

@NonNull
public final AppCompatEditText edtName;

@NonNull
public final AppCompatImageView ivBack;

@NonNull
public final AppCompatTextView tvDes;

@NonNull
public final AppCompatTextView tvDesOther;

@NonNull
public final ConstraintLayout viewTitle;

public ActivitySpecialTagNickNameBinding(@NonNull ConstraintLayout rootView,
    @NonNull AppCompatImageButton btnNext, @NonNull AppCompatEditText edtName,
    @NonNull AppCompatImageView ivBack, @NonNull AppCompatTextView tvDes,
    @NonNull AppCompatTextView tvDesOther, @NonNull ConstraintLayout viewTitle) {
  this.rootView = rootView;
  this.btnNext = btnNext;
  this.edtName = edtName;
  this.ivBack = ivBack;
  this.tvDes = tvDes;
  this.tvDesOther = tvDesOther;
  this.viewTitle = viewTitle;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivitySpecialTagNickNameBinding inflate(@NonNull LayoutInflater inflater) {
  // Shortcut for a standalone hierarchy: no parent supplies layout params and nothing is attached.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivitySpecialTagNickNameBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.activity_special_tag_nick_name, parent, false);
  // The root is added as the last child of parent; a null parent with this flag set throws at
  // addView.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivitySpecialTagNickNameBinding bind(@NonNull View rootView) {
  // Looks up every required child view; the first one missing is reported by its resource name.
  int id;
  missingId: {
    // Each step stores the id before looking it up, so the failure path can name it; with edt_name
    // missing, id equals R.id.edt_name when the block is left.
    id = R.id.btn_next;
    AppCompatImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
    if (btnNext == null) {
      break missingId;
    }

    id = R.id.edt_name;
    AppCompatEditText edtName = ViewBindings.findChildViewById(rootView, id);
    if (edtName == null) {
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

    id = R.id.view_title;
    ConstraintLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
    if (viewTitle == null) {
      break missingId;
    }

    // The root cast happens only here, after all the child lookups.
    return new ActivitySpecialTagNickNameBinding((ConstraintLayout) rootView, btnNext, edtName,
        ivBack, tvDes, tvDesOther, viewTitle);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
