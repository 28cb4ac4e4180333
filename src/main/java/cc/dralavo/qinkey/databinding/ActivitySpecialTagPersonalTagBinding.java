/*
 * Binds the activity_special_tag_personal_tag layout: its root ConstraintLayout and nine
 * descendants. These are an image button, an image view, two RecyclerViews, three AppCompat text
 * views and two nested ConstraintLayouts. inflate creates the views and hands the layout root to
 * bind, which can also be applied to a hierarchy inflated elsewhere. bind resolves all nine ids
 * beneath that root in a set order and calls the constructor only when each is found, so the final
 * fields are never null.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class ActivitySpecialTagPersonalTagBinding implements ViewBinding {
@NonNull
public final ConstraintLayout rootView;

@NonNull
public final AppCompatImageButton btnNext;

@NonNull
public final AppCompatImageView ivBack;

/**
 * Both lists must be RecyclerViews; bind finds them through the separate ids rv_list and
 * rv_select_list.
 */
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

@NonNull
public final ConstraintLayout viewTitle;

@NonNull
public final ConstraintLayout viewTop;

public ActivitySpecialTagPersonalTagBinding(@NonNull ConstraintLayout rootView,
    @NonNull AppCompatImageButton btnNext, @NonNull AppCompatImageView ivBack,
    @NonNull RecyclerView rvList, @NonNull RecyclerView rvSelectList,
    @NonNull AppCompatTextView tvDes, @NonNull AppCompatTextView tvDesHint,
    @NonNull AppCompatTextView tvDesOther, @NonNull ConstraintLayout viewTitle,
    @NonNull ConstraintLayout viewTop) {
  this.rootView = rootView;
  this.btnNext = btnNext;
  this.ivBack = ivBack;
  this.rvList = rvList;
  this.rvSelectList = rvSelectList;
  this.tvDes = tvDes;
  this.tvDesHint = tvDesHint;
  this.tvDesOther = tvDesOther;
  this.viewTitle = viewTitle;
  this.viewTop = viewTop;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  // Same instance that bind was given, cast to ConstraintLayout.
  return rootView;
}

@NonNull
public static ActivitySpecialTagPersonalTagBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivitySpecialTagPersonalTagBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // With attachToRoot false the inflater returns the layout root itself, which is what bind
  // expects. A non-null parent is still used to generate the root's layout params.
  View root = inflater.inflate(R.layout.activity_special_tag_personal_tag, parent, false);
  // Attaching requires parent to be non-null; addView then places the root last among its
  // children.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivitySpecialTagPersonalTagBinding bind(@NonNull View rootView) {
  // Looks up every required child view; the first one missing is reported by its resource name.
  int id;
  missingId: {
    // The nine lookups short-circuit: the first null breaks out of the block, later ids are not
    // searched, and id keeps the failing value.
    id = R.id.btn_next;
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

    // A root of any class other than ConstraintLayout throws ClassCastException here, after every
    // child lookup has passed.
    return new ActivitySpecialTagPersonalTagBinding((ConstraintLayout) rootView, btnNext, ivBack,
        rvList, rvSelectList, tvDes, tvDesHint, tvDesOther, viewTitle, viewTop);
  }
  String missingId = rootView.getResources().getResourceName(id);
  // The message ends with the full resource name that getResourceName returns for the missing id.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
