/*
 * Holds an EmojiTextView root in a public mutable field that callers set; getRoot just returns
 * that field.
 */
package cc.dralavo.qinkey.databinding;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

public final class SdkItemRecyclerviewCandidatesBarBinding implements ViewBinding {
  public EmojiTextView rootView;

  @Override
  @NonNull
  public EmojiTextView getRoot() {
    return rootView;
  }
}
