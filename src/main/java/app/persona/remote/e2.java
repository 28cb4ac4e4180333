/*
 * Keeps listeners in insertion order without duplicates, runs each once when dispatchOnCleared is
 * called, then drops them all; afterwards adding throws and removing does nothing.
 */
package app.persona.remote;

import dagger.hilt.android.ActivityRetainedLifecycle;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Lifecycle of a retained component: its listeners run once, when the retained view model that
 * holds the component is cleared.
 */
public class e2 implements ActivityRetainedLifecycle {
  private final Set<OnClearedListener> listeners = new LinkedHashSet<>();
  private boolean cleared;

  @Override
  public void addOnClearedListener(OnClearedListener listener) {
    if (cleared) {
      throw new IllegalStateException("There was a race between the call to add/remove an"
          + " OnClearedListener and onCleared(). This can happen when posting to the Main thread"
          + " from a background thread, which is not supported.");
    }
    listeners.add(listener);
  }

  @Override
  public void removeOnClearedListener(OnClearedListener listener) {
    listeners.remove(listener);
  }

  public void dispatchOnCleared() {
    // Set before the loop, so a listener that adds another listener during dispatch gets the
    // exception.
    cleared = true;
    for (OnClearedListener listener : listeners) {
      listener.onCleared();
    }
    listeners.clear();
  }
}
