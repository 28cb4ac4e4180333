/*
 * An uninstantiable marker: the private constructor leaves only its class type usable.
 */
package app.persona.remote;

/** Key of ChallengeViewModel in the activity component's view-model key map. */
public final class ChallengeViewModelKeyFactory extends ViewModelKeyFactory {
  private ChallengeViewModelKeyFactory() {}
}
