/*
 * Holds typed references to layout activity_generate_keyborad: an ImageProgressBar and a text
 * container under a ConstraintLayout root. inflate builds the tree and calls bind. bind looks up
 * both ids, in the order pb then view_text, and stores them, or throws NullPointerException naming
 * the first missing id.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;
import cc.torveria.hzbc.base.view.ImageProgressBar;

public final class ActivityGenerateKeyboradBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as ImageProgressBar from package cc.torveria.hzbc.base.view. bind throws
   * ClassCastException if the view at id pb is of another class.
   */
  @NonNull
  public final ImageProgressBar pb;

  @NonNull
  public final LinearLayoutCompat viewText;

  public ActivityGenerateKeyboradBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageProgressBar pb, @NonNull LinearLayoutCompat viewText) {
    this.rootView = rootView;
    this.pb = pb;
    this.viewText = viewText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenerateKeyboradBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateKeyboradBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach so that the layout root, not the parent, reaches bind. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_generate_keyborad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenerateKeyboradBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // With both ids missing, id stays at R.id.pb, because the break happens before view_text is
    // tried.
    missingId: {
      id = R.id.pb;
      ImageProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.view_text;
      LinearLayoutCompat viewText = ViewBindings.findChildViewById(rootView, id);
      if (viewText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout root is a ConstraintLayout.
      return new ActivityGenerateKeyboradBinding((ConstraintLayout) rootView, pb, viewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
