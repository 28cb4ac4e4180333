/*
 * Binds the activity_challenge_scene_suggestion layout: inflate builds the view tree and hands its
 * root to bind, which finds a button, two edit texts, an image view, two text views and a nested
 * ConstraintLayout by ID. All seven must exist; bind stops at the first one it cannot find and
 * throws with that view's resource name. On success the views and the root go to the constructor,
 * which stores them in final fields.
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

public final class ActivityChallengeSceneSuggestionBinding implements ViewBinding {
  /**
   * The root and viewTitle share a type but differ in source: root is the view given to bind,
   * viewTitle is a child found by the view_title ID.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatEditText edtContact;

  /**
   * edtContact and edtContent are told apart only by their IDs, so swapping edt_contact and
   * edt_content in the layout would silently swap these fields.
   */
  @NonNull
  public final AppCompatEditText edtContent;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView tvDes;

  @NonNull
  public final AppCompatTextView tvNumber;

  @NonNull
  public final ConstraintLayout viewTitle;

  public ActivityChallengeSceneSuggestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatEditText edtContact,
      @NonNull AppCompatEditText edtContent, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatTextView tvDes, @NonNull AppCompatTextView tvNumber,
      @NonNull ConstraintLayout viewTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtContact = edtContact;
    this.edtContent = edtContent;
    this.ivBack = ivBack;
    this.tvDes = tvDes;
    this.tvNumber = tvNumber;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChallengeSceneSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengeSceneSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params but returns the layout's own root, which bind requires.
    View root = inflater.inflate(R.layout.activity_challenge_scene_suggestion, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChallengeSceneSuggestionBinding bind(@NonNull View rootView) {
    // A break out of the labeled block leaves id set to the view that was not found.
    int id;
    missingId: {
      // Lookups stop at the first null, so the order here decides which ID is reported.
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edt_contact;
      AppCompatEditText edtContact = ViewBindings.findChildViewById(rootView, id);
      if (edtContact == null) {
        break missingId;
      }

      id = R.id.edt_content;
      AppCompatEditText edtContent = ViewBindings.findChildViewById(rootView, id);
      if (edtContent == null) {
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

      id = R.id.tv_number;
      AppCompatTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.view_title;
      // findChildViewById searches below rootView, so view_title must name a nested layout, not
      // the root itself.
      ConstraintLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ActivityChallengeSceneSuggestionBinding((ConstraintLayout) rootView, btnSubmit,
          edtContact, edtContent, ivBack, tvDes, tvNumber, viewTitle);
    }
    // For example, a missing tv_number leaves view_title unchecked and the message names only
    // tv_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
