/*
 * Carries no members, and its private constructor prevents any instance.
 */
package app.persona.remote;

/** Key of PayViewModel in the activity component's view-model key map. */
public final class PayViewModelKeyFactory extends ViewModelKeyFactory {
  private PayViewModelKeyFactory() {}
}
