/*
 * Has no members of its own, and the private constructor keeps it from being instantiated.
 */
package app.persona.remote;

/** Key of FlagAndStartViewModel in the activity component's view-model key map. */
public final class FlagAndStartViewModelKeyFactory extends ViewModelKeyFactory {
  private FlagAndStartViewModelKeyFactory() {}
}
