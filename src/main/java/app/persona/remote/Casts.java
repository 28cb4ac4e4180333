/*
 * Wraps Hilt's UnsafeCasts so that generated base classes can cast an object to any type without
 * an unchecked warning.
 */
package app.persona.remote;

import dagger.hilt.internal.UnsafeCasts;

/** Unchecked cast used by the Hilt base classes to hand "this" to their injector. */
public final class Casts {
  private Casts() {}

  public static <T> T uncheckedCast(Object obj) {
    return UnsafeCasts.unsafeCast(obj);
  }
}
