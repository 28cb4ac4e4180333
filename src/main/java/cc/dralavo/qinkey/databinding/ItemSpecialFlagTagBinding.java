/*
 * Exposes a LinearLayoutCompat root through getRoot, returning the public field as last set, null
 * when unset.
 */
package cc.dralavo.qinkey.databinding;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ItemSpecialFlagTagBinding implements ViewBinding {
  public LinearLayoutCompat rootView;

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
