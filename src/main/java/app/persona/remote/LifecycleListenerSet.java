package app.persona.remote;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Fans lifecycle callbacks out to targets held weakly; a target that is garbage-collected stops
 * receiving them without being removed.
 */
public final class LifecycleListenerSet implements LifecycleCallbacks {
  // Weakly held: entries disappear once a target is garbage-collected.
  public final Set<TrackedTarget> listeners = Collections.newSetFromMap(new WeakHashMap<TrackedTarget, Boolean>());

  public void clearListeners() {
    listeners.clear();
  }

  public List<TrackedTarget> getListeners() {
    return Util.snapshot(listeners);
  }

  public void addListener(TrackedTarget listener) {
    listeners.add(listener);
  }

  public void removeListener(TrackedTarget listener) {
    listeners.remove(listener);
  }

  @Override
  public void onDestroy() {
    // The weak set gives no fixed order, so listeners must not rely on being called in the order
    // they were added.
    for (TrackedTarget listener : Util.snapshot(listeners)) {
      listener.onDestroy();
    }
  }

  @Override
  public void onStart() {
    for (TrackedTarget listener : Util.snapshot(listeners)) {
      listener.onStart();
    }
  }

  @Override
  public void onStop() {
    for (TrackedTarget listener : Util.snapshot(listeners)) {
      listener.onStop();
    }
  }
}
