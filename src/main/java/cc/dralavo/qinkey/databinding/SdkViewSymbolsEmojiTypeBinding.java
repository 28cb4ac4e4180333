/*
 * Holds a LinearLayout root that callers assign to the public field; getRoot returns the stored
 * value.
 */
package cc.dralavo.qinkey.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SdkViewSymbolsEmojiTypeBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
