/*
 * Holds a Button as the layout root in a public mutable field that getRoot returns as is.
 */
package cc.dralavo.qinkey.databinding;

import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemGameKeyboardBtnBinding implements ViewBinding {
  @NonNull
  public Button rootView;

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }
}
