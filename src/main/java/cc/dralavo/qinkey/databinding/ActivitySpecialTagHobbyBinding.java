/*
 * Wraps the activity_special_tag_hobby layout and exposes its root ConstraintLayout and ten
 * descendants as final typed fields. The descendants include two RecyclerViews, two nested
 * ConstraintLayouts and four text views. inflate builds the layout and passes its root to bind,
 * and bind can also be used alone on a hierarchy that is already inflated. Every field is assigned
 * once in the constructor, which bind calls only after all ten lookups found a view, so an
 * instance never carries a null child.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

public final class ActivitySpecialTagHobbyBinding implements ViewBinding {
@NonNull
public final ConstraintLayout rootView;

@NonNull
public final AppCompatImageButton btnNext;

@NonNull
public final AppCompatImageView ivBack;

@NonNull
public final RecyclerView rvList;

@NonNull
public final RecyclerView rvSelectList;

@NonNull
public final AppCompatTextView tvDes;

@NonNull
public final AppCompatTextView tvDesHint;

@NonNull
public final AppCompatTextView tvDesOther;

/**
 * Declared as a plain TextView, unlike the AppCompat text fields, so bind accepts any TextView
 * with id tv_skip.
 */
@NonNull
public final TextView tvSkip;

@NonNull
public final ConstraintLayout viewTitle;

@NonNull
public final ConstraintLayout viewTop;

public ActivitySpecialTagHobbyBinding(@NonNull ConstraintLayout rootView,
    @NonNull AppCompatImageButton btnNext, @NonNull AppCompatImageView ivBack,
    @NonNull RecyclerView rvList, @NonNull RecyclerView rvSelectList,
    @NonNull AppCompatTextView tvDes, @NonNull AppCompatTextView tvDesHint,
    @NonNull AppCompatTextView tvDesOther, @NonNull TextView tvSkip,
    @NonNull ConstraintLayout viewTitle, @NonNull ConstraintLayout viewTop) {
  this.rootView = rootView;
  this.btnNext = btnNext;
  this.ivBack = ivBack;
  this.rvList = rvList;
  this.rvSelectList = rvSelectList;
  this.tvDes = tvDes;
  this.tvDesHint = tvDesHint;
  this.tvDesOther = tvDesOther;
  this.tvSkip = tvSkip;
  this.viewTitle = viewTitle;
  this.viewTop = viewTop;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivitySpecialTagHobbyBinding inflate(@NonNull LayoutInflater inflater) {
  // Delegates with no parent, so the root gets no layout params from a container and is not
  // attached anywhere.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivitySpecialTagHobbyBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot is false here, so the returned view is the layout root, not parent. When a
  // non-null parent is given, it is still used to build the root's layout params before the
  // optional addView below.
  View root = inflater.inflate(R.layout.activity_special_tag_hobby, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivitySpecialTagHobbyBinding bind(@NonNull View rootView) {
  // Looks up every required child view; the first one missing is reported by its resource name.
  int id;
  missingId: {
    // Lookups run in a fixed order, so when several ids are absent only the first in this sequence
    // is reported; for example, btn_next is reported before view_top.
    id = R.id.btn_next;
    // findChildViewById is generic, so a view with this id but of another class fails with
    // ClassCastException at this assignment rather than yielding null.
    AppCompatImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
    if (btnNext == null) {
      break missingId;
    }

    id = R.id.iv_back;
    AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
    if (ivBack == null) {
      break missingId;
    }

    id = R.id.rv_list;
    RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
    if (rvList == null) {
      break missingId;
    }

    id = R.id.rv_select_list;
    RecyclerView rvSelectList = ViewBindings.findChildViewById(rootView, id);
    if (rvSelectList == null) {
      break missingId;
    }

    id = R.id.tv_des;
    AppCompatTextView tvDes = ViewBindings.findChildViewById(rootView, id);
    if (tvDes == null) {
      break missingId;
    }

    id = R.id.tv_des_hint;
    AppCompatTextView tvDesHint = ViewBindings.findChildViewById(rootView, id);
    if (tvDesHint == null) {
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

    id = R.id.view_top;
    ConstraintLayout viewTop = ViewBindings.findChildViewById(rootView, id);
    if (viewTop == null) {
      break missingId;
    }

    return new ActivitySpecialTagHobbyBinding((ConstraintLayout) rootView, btnNext, ivBack, rvList,
        rvSelectList, tvDes, tvDesHint, tvDesOther, tvSkip, viewTitle, viewTop);
  }
  // id still holds the value from the last lookup attempted, which is the one that returned null.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
