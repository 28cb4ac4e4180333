/*
 * Holds typed references to the agreement layout's views: a ConstraintLayout root, a Flow helper
 * and four text views. Both inflate overloads end in bind, which looks up each child by id and
 * throws if any is absent, so a binding from these paths always has every field set.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

public final class LayoutAgreementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Flow group;

  @NonNull
  public final AppCompatTextView tvAgreement1;

  @NonNull
  public final AppCompatTextView tvAgreement2;

  @NonNull
  public final AppCompatTextView tvAgreement3;

  @NonNull
  public final AppCompatTextView tvAgreement4;

  /**
   * Only stores the views; nothing is looked up or checked here, so direct callers must pass views
   * from one hierarchy.
   */
  public LayoutAgreementBinding(@NonNull ConstraintLayout rootView, @NonNull Flow group,
      @NonNull AppCompatTextView tvAgreement1, @NonNull AppCompatTextView tvAgreement2,
      @NonNull AppCompatTextView tvAgreement3, @NonNull AppCompatTextView tvAgreement4) {
    this.rootView = rootView;
    this.group = group;
    this.tvAgreement1 = tvAgreement1;
    this.tvAgreement2 = tvAgreement2;
    this.tvAgreement3 = tvAgreement3;
    this.tvAgreement4 = tvAgreement4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned View is the layout root and not parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_agreement, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAgreementBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and falls through to the error path, with id still naming the view
    // not found.
    missingId: {
      // id is set before each lookup; if group exists but tv_agreement_2 does not, the break
      // leaves id at R.id.tv_agreement_2.
      id = R.id.group;
      Flow group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.tv_agreement_1;
      AppCompatTextView tvAgreement1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement1 == null) {
        break missingId;
      }

      id = R.id.tv_agreement_2;
      AppCompatTextView tvAgreement2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement2 == null) {
        break missingId;
      }

      id = R.id.tv_agreement_3;
      AppCompatTextView tvAgreement3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement3 == null) {
        break missingId;
      }

      id = R.id.tv_agreement_4;
      AppCompatTextView tvAgreement4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a ConstraintLayout.
      return new LayoutAgreementBinding((ConstraintLayout) rootView, group, tvAgreement1,
          tvAgreement2, tvAgreement3, tvAgreement4);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
