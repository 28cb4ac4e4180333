/*
 * Holds an EmojiTextView root; there is no factory, so the caller sets rootView before calling
 * getRoot.
 */
package cc.dralavo.qinkey.databinding;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

public final class SdkItemRecyclerviewCandidatesBinding implements ViewBinding {
  public EmojiTextView rootView;

  @Override
  @NonNull
  public EmojiTextView getRoot() {
    return rootView;
  }
}
