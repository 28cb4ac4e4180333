/*
 * Holds no members; a private constructor stops it from ever being instantiated.
 */
package app.persona.remote;

/** Key of SpecialFlagViewModel in the activity component's view-model key map. */
public final class SpecialFlagViewModelKeyFactory extends ViewModelKeyFactory {
  private SpecialFlagViewModelKeyFactory() {}
}
