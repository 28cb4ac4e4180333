package cc.dralavo.qinkey.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Has no inflate or bind; getRoot returns whatever rootLayout holds.
 */
public final class ActivityOneKeyLoginBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootLayout;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
