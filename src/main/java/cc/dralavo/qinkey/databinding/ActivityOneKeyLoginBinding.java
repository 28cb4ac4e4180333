/*
 * Binds the activity_one_key_login layout by keeping only its root. bind checks no child ids and
 * never throws for a missing view, so that one field is the whole binding.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import cc.dralavo.qinkey.R;

/**
 * A view binding class for the layout file activity_one_key_login.xml (the one-key sign-in page's
 * own part: back and "other phone").
 */
public final class ActivityOneKeyLoginBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootLayout;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_one_key_login, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneKeyLoginBinding bind(@NonNull View rootView) {
    ActivityOneKeyLoginBinding binding = new ActivityOneKeyLoginBinding();
    // Throws ClassCastException if the given root is not a ConstraintLayout.
    binding.rootLayout = (ConstraintLayout) rootView;
    return binding;
  }
}
