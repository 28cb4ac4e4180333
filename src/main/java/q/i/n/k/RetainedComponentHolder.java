/*
 * Wraps a RetainedViewModelHolder and forwards each call to it under other names: init goes to
 * initialize and clear goes to release.
 */
package q.i.n.k;

import androidx.lifecycle.viewmodel.CreationExtras;
import app.persona.remote.RetainedViewModelHolder;

/** The retained RetainedViewModelHolder under the old screens' names. */
public final class RetainedComponentHolder {
  private final RetainedViewModelHolder holder;

  /**
   * The constructor is package-private, so only code in q.i.n.k can create one.
   */
  RetainedComponentHolder(RetainedViewModelHolder holder) {
    this.holder = holder;
  }

  public boolean needsExtras() {
    return holder.needsExtras();
  }

  public void init(CreationExtras extras) {
    holder.initialize(extras);
  }

  public void clear() {
    holder.release();
  }
}
