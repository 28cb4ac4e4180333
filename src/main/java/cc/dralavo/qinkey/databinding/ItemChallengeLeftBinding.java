/*
 * Stores the LinearLayoutCompat root in a public mutable field, which getRoot returns as is,
 * reflecting its latest assignment.
 */
package cc.dralavo.qinkey.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ItemChallengeLeftBinding implements ViewBinding {
  @NonNull
  public LinearLayoutCompat rootView;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
