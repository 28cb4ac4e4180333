/*
 * Thin wrapper in which each method forwards one call to the retained holder, so setExtras and
 * clear act on state that every wrapper from the same activity shares.
 */
package app.common.inject.support;

import androidx.lifecycle.viewmodel.CreationExtras;
import app.persona.remote.RetainedViewModelHolder;

/** The retained RetainedViewModelHolder under the special-tag screens' names. */
public final class CreationExtrasHolder {
  private final RetainedViewModelHolder holder;

  CreationExtrasHolder(RetainedViewModelHolder holder) {
    this.holder = holder;
  }

  public boolean needsExtras() {
    return holder.needsExtras();
  }

  public void setExtras(CreationExtras extras) {
    holder.initialize(extras);
  }

  public void clear() {
    holder.release();
  }
}
