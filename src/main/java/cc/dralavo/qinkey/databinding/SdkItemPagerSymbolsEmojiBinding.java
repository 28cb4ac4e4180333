/*
 * Holds a RecyclerView root assigned straight to the public field; getRoot returns whatever is
 * stored there.
 */
package cc.dralavo.qinkey.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SdkItemPagerSymbolsEmojiBinding implements ViewBinding {
  public RecyclerView rootView;

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }
}
