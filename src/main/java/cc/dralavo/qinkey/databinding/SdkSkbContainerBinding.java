/*
 * Holds a RelativeLayout root assigned by callers; with no inflate or bind, getRoot returns the
 * field.
 */
package cc.dralavo.qinkey.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SdkSkbContainerBinding implements ViewBinding {
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
