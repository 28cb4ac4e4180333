/*
 * Gives typed, non-null references to the root ConstraintLayout of the activity_special_tag_head
 * layout and seven of its child views. Callers get an instance either from inflate, which builds
 * the layout and hands its root to bind, or by calling bind directly on a view already inflated
 * from that layout. bind resolves every child by id before it constructs the object, so a returned
 * instance never holds a missing view. The fields are final and are set once in the constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

public final class ActivitySpecialTagHeadBinding implements ViewBinding {
/**
 * Same view that getRoot returns. bind fills it by casting the view it was given, so a root that
 * is not a ConstraintLayout fails with ClassCastException.
 */
@NonNull
public final ConstraintLayout rootView;

@NonNull
public final AppCompatImageView btnBack;

@NonNull
public final AppCompatButton btnLast;

@NonNull
public final AppCompatButton btnNext;

@NonNull
public final AppCompatTextView btnSkip;

@NonNull
public final AppCompatImageView ivLogo;

@NonNull
public final RecyclerView rvList;

@NonNull
public final AppCompatTextView tvDes;

public ActivitySpecialTagHeadBinding(@NonNull ConstraintLayout rootView,
    @NonNull AppCompatImageView btnBack, @NonNull AppCompatButton btnLast,
    @NonNull AppCompatButton btnNext, @NonNull AppCompatTextView btnSkip,
    @NonNull AppCompatImageView ivLogo, @NonNull RecyclerView rvList,
    @NonNull AppCompatTextView tvDes) {
  this.rootView = rootView;
  this.btnBack = btnBack;
  this.btnLast = btnLast;
  this.btnNext = btnNext;
  this.btnSkip = btnSkip;
  this.ivLogo = ivLogo;
  this.rvList = rvList;
  this.tvDes = tvDes;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivitySpecialTagHeadBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivitySpecialTagHeadBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
  // what bind needs. Passing parent still lets the root receive layout params generated by it.
  View root = inflater.inflate(R.layout.activity_special_tag_head, parent, false);
  // When this flag is true, parent must be non-null because addView is called on it.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivitySpecialTagHeadBinding bind(@NonNull View rootView) {
  // Looks up every required child view; the first one missing is reported by its resource name.
  int id;
  missingId: {
    // id is reassigned before each lookup so that, after a break, it still holds the id that
    // failed. For example, if btn_back resolves but btn_last does not, the message names btn_last.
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

    id = R.id.btn_next;
    AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
    if (btnNext == null) {
      break missingId;
    }

    id = R.id.btn_skip;
    AppCompatTextView btnSkip = ViewBindings.findChildViewById(rootView, id);
    if (btnSkip == null) {
      break missingId;
    }

    id = R.id.iv_logo;
    AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
    if (ivLogo == null) {
      break missingId;
    }

    id = R.id.rv_list;
    RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
    if (rvList == null) {
      break missingId;
    }

    id = R.id.tv_des;
    AppCompatTextView tvDes = ViewBindings.findChildViewById(rootView, id);
    if (tvDes == null) {
      break missingId;
    }

    // Reached only when all seven lookups succeeded.
    return new ActivitySpecialTagHeadBinding((ConstraintLayout) rootView, btnBack, btnLast,
        btnNext, btnSkip, ivLogo, rvList, tvDes);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
