/*
 * Resolves the ten views of one layout into final fields so callers reach them without repeated
 * lookups. inflate creates the layout, optionally adds it to a parent, and passes the root to
 * bind. bind checks nine child ids one after another and either builds the binding or throws,
 * naming the first id it could not find. Two of the views are app-specific types, WaveProgressBar
 * and RulerView, and they are looked up with the same typed call as the platform widgets.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;
import cc.dralavo.qinkey.view.WaveProgressBar;
import cc.dralavo.qinkey.view.ruler.RulerView;

/**
 * Every field is final and set once by the constructor, and all are non-null when the instance is
 * built through bind.
 */
public final class ActivitySetChatRelativeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSet;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final WaveProgressBar pbHeart;

  @NonNull
  public final TextView tvDegree;

  @NonNull
  public final TextView tvDegreeDes;

  @NonNull
  public final TextView tvDegreeNumber;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final ConstraintLayout viewHeart;

  @NonNull
  public final RulerView viewRuler;

  public ActivitySetChatRelativeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSet,
      @NonNull AppCompatImageView ivBack, @NonNull WaveProgressBar pbHeart, @NonNull TextView tvDegree,
      @NonNull TextView tvDegreeDes, @NonNull TextView tvDegreeNumber, @NonNull TextView tvDes,
      @NonNull ConstraintLayout viewHeart, @NonNull RulerView viewRuler) {
    this.rootView = rootView;
    this.btnSet = btnSet;
    this.ivBack = ivBack;
    this.pbHeart = pbHeart;
    this.tvDegree = tvDegree;
    this.tvDegreeDes = tvDegreeDes;
    this.tvDegreeNumber = tvDegreeNumber;
    this.tvDes = tvDes;
    this.viewHeart = viewHeart;
    this.viewRuler = viewRuler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetChatRelativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false, so the root has no parent and gets
    // no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetChatRelativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here on purpose: with true, LayoutInflater would return the parent,
    // while bind needs this layout's own root.
    View root = inflater.inflate(R.layout.activity_set_chat_relative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetChatRelativeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_set;
      AppCompatButton btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pb_heart;
      // Assigning the generic lookup result to a WaveProgressBar local inserts a runtime cast. A
      // view of another class under pb_heart therefore throws ClassCastException here rather than
      // taking the missing-view path.
      WaveProgressBar pbHeart = ViewBindings.findChildViewById(rootView, id);
      if (pbHeart == null) {
        break missingId;
      }

      id = R.id.tv_degree;
      TextView tvDegree = ViewBindings.findChildViewById(rootView, id);
      if (tvDegree == null) {
        break missingId;
      }

      id = R.id.tv_degree_des;
      TextView tvDegreeDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDegreeDes == null) {
        break missingId;
      }

      id = R.id.tv_degree_number;
      TextView tvDegreeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDegreeNumber == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.view_heart;
      ConstraintLayout viewHeart = ViewBindings.findChildViewById(rootView, id);
      if (viewHeart == null) {
        break missingId;
      }

      id = R.id.view_ruler;
      RulerView viewRuler = ViewBindings.findChildViewById(rootView, id);
      if (viewRuler == null) {
        break missingId;
      }

      // Every local here passed its null check, and rootView is cast only now, so a
      // non-ConstraintLayout root fails after all nine lookups have run.
      return new ActivitySetChatRelativeBinding((ConstraintLayout) rootView, btnSet, ivBack,
          pbHeart, tvDegree, tvDegreeDes, tvDegreeNumber, tvDes, viewHeart, viewRuler);
    }
    // Only the first absent id is reported, and views listed after it are never looked up, so
    // fixing one missing view may reveal the next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
