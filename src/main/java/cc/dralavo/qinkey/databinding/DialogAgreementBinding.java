/*
 * Exposes a LinearLayoutCompat root through the ViewBinding interface; getRoot returns whatever
 * was last stored in the public rootView field.
 */
package cc.dralavo.qinkey.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class DialogAgreementBinding implements ViewBinding {
  public LinearLayoutCompat rootView;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
