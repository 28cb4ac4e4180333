/*
 * Casts to the caller's expected type through Hilt's UnsafeCasts, with no type check here.
 */
package app.common.inject.support;

import dagger.hilt.internal.UnsafeCasts;

public final class UncheckedCasts {
  private UncheckedCasts() {}

  public static <T> T cast(Object obj) {
    return UnsafeCasts.unsafeCast(obj);
  }
}
