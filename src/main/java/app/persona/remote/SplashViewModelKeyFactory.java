/*
 * Memberless, and its private constructor means no instance can exist.
 */
package app.persona.remote;

/** Key of SplashViewModel in the activity component's view-model key map. */
public final class SplashViewModelKeyFactory extends ViewModelKeyFactory {
  private SplashViewModelKeyFactory() {}
}
