/*
 * Passes lifecycle events on to a weakly held set of Glide Targets: onStart, onStop and onDestroy
 * each call the same method on every registered target. Each loop iterates over a snapshot, so a
 * target can be added or removed during dispatch without breaking the loop. A target that is
 * garbage-collected drops out without an explicit removal.
 */
package app.persona.remote;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleListenerSet implements LifecycleListener {
  // Weakly held: entries disappear once a target is garbage-collected.
  public final Set<Target<?>> listeners = Collections.newSetFromMap(new WeakHashMap<Target<?>, Boolean>());

  public void clearListeners() {
    listeners.clear();
  }

  public List<Target<?>> getListeners() {
    // Returns a snapshot list, so callers iterate it without touching the live weak set.
    return Util.getSnapshot(listeners);
  }

  public void addListener(Target<?> listener) {
    listeners.add(listener);
  }

  public void removeListener(Target<?> listener) {
    listeners.remove(listener);
  }

  @Override
  public void onDestroy() {
    for (Target<?> listener : Util.getSnapshot(listeners)) {
      listener.onDestroy();
    }
  }

  @Override
  public void onStart() {
    for (Target<?> listener : Util.getSnapshot(listeners)) {
      listener.onStart();
    }
  }

  @Override
  public void onStop() {
    for (Target<?> listener : Util.getSnapshot(listeners)) {
      listener.onStop();
    }
  }
}
