/*
 * Stores the layout root in a public mutable field, which getRoot returns as is, reflecting its
 * latest assignment.
 */
package cc.dralavo.qinkey.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemChatAnswerAddBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
