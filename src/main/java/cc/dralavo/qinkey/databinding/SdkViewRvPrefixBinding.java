/*
 * Holds a SwipeRecyclerView from the yanzhenjie library as its root, set directly by callers and
 * returned by getRoot.
 */
package cc.dralavo.qinkey.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class SdkViewRvPrefixBinding implements ViewBinding {
  public SwipeRecyclerView rootView;

  @Override
  @NonNull
  public SwipeRecyclerView getRoot() {
    return rootView;
  }
}
