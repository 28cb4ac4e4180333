/*
 * The extras come from the package-private constructor, initialize can replace them, and release
 * clears them. needsExtras turns true after release or after a null is passed in, which tells the
 * owner to supply fresh extras.
 */
package app.persona.remote;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Retained with the activity's component. It keeps the activity's view-model creation extras
 * between onCreate and onDestroy, so a SavedStateHandle can be made for the retained component.
 */
public class RetainedViewModelHolder {
  private CreationExtras extras;

  RetainedViewModelHolder(CreationExtras extras) {
    this.extras = extras;
  }

  /** True when it holds no extras, e.g. after release() when the activity was recreated. */
  public boolean needsExtras() {
    return extras == null;
  }

  public void initialize(CreationExtras extras) {
    this.extras = extras;
  }

  public void release() {
    extras = null;
  }
}
