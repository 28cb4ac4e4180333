/*
 * getRoot hands back the ConstraintLayout last put in public rootView, otherwise null.
 */
package cc.dralavo.qinkey.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemSkinBinding implements ViewBinding {
  public ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
