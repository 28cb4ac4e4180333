/*
 * getRoot returns the LinearLayout last stored in public rootView, null before it is set.
 */
package cc.dralavo.qinkey.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemTabBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
