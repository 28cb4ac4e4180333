/*
 * Wraps the class-name-keyed map in a read-only view: writes through it throw
 * UnsupportedOperationException, while later changes to the passed map still show.
 */
package app.persona.remote;

import java.util.Collections;
import java.util.Map;

/**
 * The view-model maps are keyed by class name, so no view-model class is loaded to build them;
 * lookups go by Class.getName().
 */
public final class j60 {
  private j60() {}

  @SuppressWarnings("unchecked")
  public static Map a(Map byClassName) {
    return Collections.unmodifiableMap(byClassName);
  }
}
