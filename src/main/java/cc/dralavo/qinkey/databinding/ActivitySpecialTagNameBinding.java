/*
 * Holds typed references into the activity_special_tag_name layout: the root ConstraintLayout, a
 * button, an edit text, an image view, two text views and a nested ConstraintLayout. Instances
 * come from bind, either directly or through inflate. bind calls the constructor only after each
 * of the six ids has been located beneath the root. All fields are final and public, so the holder
 * is a fixed set of view references with no behaviour beyond getRoot.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

public final class ActivitySpecialTagNameBinding implements ViewBinding {
/**
 * Fixed at construction and returned unchanged by getRoot.
 */
@NonNull
public final ConstraintLayout rootView;

/**
 * Must be an AppCompatButton in the layout; a view of another class with id btn_next makes bind
 * throw ClassCastException.
 */
@NonNull
public final AppCompatButton btnNext;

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

public ActivitySpecialTagNameBinding(@NonNull ConstraintLayout rootView,
    @NonNull AppCompatButton btnNext, @NonNull AppCompatEditText edtName,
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
public static ActivitySpecialTagNameBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivitySpecialTagNameBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Passing false keeps the returned view as the layout root. Attaching happens just below, and
  // only when the caller asks for it.
  View root = inflater.inflate(R.layout.activity_special_tag_name, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivitySpecialTagNameBinding bind(@NonNull View rootView) {
  // Looks up every required child view; the first one missing is reported by its resource name.
  int id;
  missingId: {
    id = R.id.btn_next;
    AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
    if (btnNext == null) {
      break missingId;
    }

    // Checked second, so if both btn_next and edt_name are absent the message names btn_next.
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

    // Each argument is non-null at this point, matching the @NonNull fields.
    return new ActivitySpecialTagNameBinding((ConstraintLayout) rootView, btnNext, edtName, ivBack,
        tvDes, tvDesOther, viewTitle);
  }
  // id holds whichever lookup broke out of the block.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
