/*
 * Has no members; the private constructor makes it impossible to instantiate.
 */
package app.persona.remote;

/** Key of PushViewModel in the activity component's view-model key map. */
public final class PushViewModelKeyFactory extends ViewModelKeyFactory {
  private PushViewModelKeyFactory() {}
}
