/*
 * Binds the activity_special_tag_list layout to a ConstraintLayout root plus five descendants: a
 * button, two image views, a RecyclerView and a nested ConstraintLayout. inflate creates the
 * hierarchy and defers to bind. bind resolves each id under the given root and constructs the
 * holder only when all of them exist.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

public final class ActivitySpecialTagListBinding implements ViewBinding {
@NonNull
public final ConstraintLayout rootView;

@NonNull
public final AppCompatButton btnCreate;

@NonNull
public final AppCompatImageView ivBack;

@NonNull
public final AppCompatImageView ivBanner;

@NonNull
public final RecyclerView rvList;

@NonNull
public final ConstraintLayout viewTitle;

public ActivitySpecialTagListBinding(@NonNull ConstraintLayout rootView,
    @NonNull AppCompatButton btnCreate, @NonNull AppCompatImageView ivBack,
    @NonNull AppCompatImageView ivBanner, @NonNull RecyclerView rvList,
    @NonNull ConstraintLayout viewTitle) {
  this.rootView = rootView;
  this.btnCreate = btnCreate;
  this.ivBack = ivBack;
  this.ivBanner = ivBanner;
  this.rvList = rvList;
  this.viewTitle = viewTitle;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  // Returns the stored root, which is the same object that was passed to bind.
  return rootView;
}

@NonNull
public static ActivitySpecialTagListBinding inflate(@NonNull LayoutInflater inflater) {
  // Without a parent, no layout params are generated for the root and nothing is attached.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivitySpecialTagListBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.activity_special_tag_list, parent, false);
  // A true flag with a null parent fails at addView, so callers that attach must pass the
  // container.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivitySpecialTagListBinding bind(@NonNull View rootView) {
  // Looks up every required child view; the first one missing is reported by its resource name.
  int id;
  missingId: {
    // The search covers views below rootView, so the root's own id is never matched here.
    id = R.id.btn_create;
    AppCompatButton btnCreate = ViewBindings.findChildViewById(rootView, id);
    if (btnCreate == null) {
      break missingId;
    }

    id = R.id.iv_back;
    AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
    if (ivBack == null) {
      break missingId;
    }

    id = R.id.iv_banner;
    AppCompatImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
    if (ivBanner == null) {
      break missingId;
    }

    id = R.id.rv_list;
    RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
    if (rvList == null) {
      break missingId;
    }

    id = R.id.view_title;
    ConstraintLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
    if (viewTitle == null) {
      break missingId;
    }

    // The cast assumes the layout root is a ConstraintLayout; any other root type throws
    // ClassCastException here even though every child was found.
    return new ActivitySpecialTagListBinding((ConstraintLayout) rootView, btnCreate, ivBack,
        ivBanner, rvList, viewTitle);
  }
  String missingId = rootView.getResources().getResourceName(id);
  // The failure is reported as a NullPointerException carrying the full resource name of the first
  // id that had no match.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
