/*
 * No members of its own; the private constructor prevents instances.
 */
package app.persona.remote;

/** Key of MainViewModel in the activity component's view-model key map. */
public final class MainViewModelKeyFactory extends ViewModelKeyFactory {
  private MainViewModelKeyFactory() {}
}
