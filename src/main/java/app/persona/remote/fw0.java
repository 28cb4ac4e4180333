package app.persona.remote;

import dagger.internal.Preconditions;

/** Builder checks of the generated component (Dagger's Preconditions). */
public final class fw0 {
  private fw0() {}

  /** Fails when a required builder value was not set. */
  public static <T> void a(T requirement, Class<T> clazz) {
    Preconditions.checkBuilderRequirement(requirement, clazz);
  }

  public static <T> T b(T reference) {
    return Preconditions.checkNotNull(reference);
  }
}
