/*
 * Has no members of its own and cannot be instantiated from outside.
 */
package app.persona.remote;

/** Key of ActivityViewModel in the activity component's view-model key map. */
public final class ActivityViewModelKeyFactory extends ViewModelKeyFactory {
  private ActivityViewModelKeyFactory() {}
}
