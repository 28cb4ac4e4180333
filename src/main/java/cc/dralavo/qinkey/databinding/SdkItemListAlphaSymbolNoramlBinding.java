/*
 * Holds an EmojiTextView root that callers assign directly, since there is no constructor or bind
 * method.
 */
package cc.dralavo.qinkey.databinding;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

public final class SdkItemListAlphaSymbolNoramlBinding implements ViewBinding {
  public EmojiTextView rootView;

  @Override
  @NonNull
  public EmojiTextView getRoot() {
    return rootView;
  }
}
