/*
 * Web-view screens' wrapper of the retained holder. Each method forwards one call, so initialize
 * and release act on the holder that every wrapper from ActivityComponentManager shares.
 */
package app.injection.internal.support;

import androidx.lifecycle.viewmodel.CreationExtras;
import app.persona.remote.RetainedViewModelHolder;

/** The retained RetainedViewModelHolder under the web-view screens' names. */
public final class ViewModelComponent {
  private final RetainedViewModelHolder holder;

  ViewModelComponent(RetainedViewModelHolder holder) {
    this.holder = holder;
  }

  public boolean needsExtras() {
    return holder.needsExtras();
  }

  public void initialize(CreationExtras extras) {
    holder.initialize(extras);
  }

  public void release() {
    holder.release();
  }
}
