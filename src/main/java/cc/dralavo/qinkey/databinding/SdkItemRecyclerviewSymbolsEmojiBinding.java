/*
 * Holds a RelativeLayout root in a public field that callers assign; getRoot returns it unchanged.
 */
package cc.dralavo.qinkey.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SdkItemRecyclerviewSymbolsEmojiBinding implements ViewBinding {
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
