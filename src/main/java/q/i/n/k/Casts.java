/*
 * Unchecked cast via Dagger's UnsafeCasts; a wrong type only fails where the result is used.
 */
package q.i.n.k;

import dagger.hilt.internal.UnsafeCasts;

public final class Casts {
  private Casts() {}

  public static <T> T cast(Object obj) {
    return UnsafeCasts.unsafeCast(obj);
  }
}
