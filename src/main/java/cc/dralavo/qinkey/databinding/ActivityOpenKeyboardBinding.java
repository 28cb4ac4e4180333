/*
 * Gives typed references to the eight children of the activity_open_keyboard layout under a
 * ConstraintLayout root: an edit text, an image, a text view, two ConstraintLayout containers and
 * three LinearLayouts. inflate passes the inflated root to bind, which finds each child by id in a
 * fixed order and either returns a filled instance or throws naming the first absent id.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

public final class ActivityOpenKeyboardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatEditText etAnswer;

  @NonNull
  public final AppCompatImageView ivIntroduce;

  @NonNull
  public final AppCompatTextView tvDes;

  @NonNull
  public final ConstraintLayout viewAnswer;

  @NonNull
  public final LinearLayout viewFunctionBtn;

  @NonNull
  public final LinearLayout viewMine;

  @NonNull
  public final LinearLayout viewSetting;

  @NonNull
  public final ConstraintLayout viewWebview;

  /**
   * Stores the references unchecked. Only instances from bind are sure to hold all eight.
   */
  public ActivityOpenKeyboardBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatEditText etAnswer, @NonNull AppCompatImageView ivIntroduce,
      @NonNull AppCompatTextView tvDes, @NonNull ConstraintLayout viewAnswer,
      @NonNull LinearLayout viewFunctionBtn, @NonNull LinearLayout viewMine,
      @NonNull LinearLayout viewSetting, @NonNull ConstraintLayout viewWebview) {
    this.rootLayout = rootLayout;
    this.etAnswer = etAnswer;
    this.ivIntroduce = ivIntroduce;
    this.tvDes = tvDes;
    this.viewAnswer = viewAnswer;
    this.viewFunctionBtn = viewFunctionBtn;
    this.viewMine = viewMine;
    this.viewSetting = viewSetting;
    this.viewWebview = viewWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityOpenKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated on its own, so layout attributes on the root that need
    // a parent's LayoutParams are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. It is done once below, only when requested, and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_open_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenKeyboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup, so a break leaves it naming the view not found. With
      // view_mine and view_webview both absent, the message names view_mine, which is checked
      // sixth.
      id = R.id.et_answer;
      // A view with this id but of a type other than AppCompatEditText fails here with
      // ClassCastException instead of the missing-view error.
      AppCompatEditText etAnswer = ViewBindings.findChildViewById(rootView, id);
      if (etAnswer == null) {
        break missingId;
      }

      id = R.id.iv_introduce;
      AppCompatImageView ivIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_des;
      AppCompatTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.view_answer;
      ConstraintLayout viewAnswer = ViewBindings.findChildViewById(rootView, id);
      if (viewAnswer == null) {
        break missingId;
      }

      id = R.id.view_function_btn;
      LinearLayout viewFunctionBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewFunctionBtn == null) {
        break missingId;
      }

      id = R.id.view_mine;
      LinearLayout viewMine = ViewBindings.findChildViewById(rootView, id);
      if (viewMine == null) {
        break missingId;
      }

      id = R.id.view_setting;
      LinearLayout viewSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewSetting == null) {
        break missingId;
      }

      id = R.id.view_webview;
      ConstraintLayout viewWebview = ViewBindings.findChildViewById(rootView, id);
      if (viewWebview == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed.
      return new ActivityOpenKeyboardBinding((ConstraintLayout) rootView, etAnswer, ivIntroduce,
          tvDes, viewAnswer, viewFunctionBtn, viewMine, viewSetting, viewWebview);
    }
    // Resolves the id to a name of the form package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
