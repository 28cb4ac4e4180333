/*
 * Exposes a ConstraintLayout root through the ViewBinding interface; getRoot returns whatever was
 * last stored in the public rootView field.
 */
package cc.dralavo.qinkey.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogBuyVipBinding implements ViewBinding {
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
