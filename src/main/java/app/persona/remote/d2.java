/*
 * Hands out a new, separate e2 lifecycle on every call; none is shared.
 */
package app.persona.remote;

/** Provides the retained component's lifecycle. */
public final class d2 {
  private d2() {}

  public static e2 a() {
    return new e2();
  }
}
