/*
 * getRoot returns the public, mutable rootView field as last assigned, which is null until a
 * caller sets it.
 */
package cc.dralavo.qinkey.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogLoginGuideBinding implements ViewBinding {
  public ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
