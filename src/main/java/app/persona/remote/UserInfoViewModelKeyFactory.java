/*
 * No members; the private constructor rules out creating an instance.
 */
package app.persona.remote;

/** Key of UserInfoViewModel in the activity component's view-model key map. */
public final class UserInfoViewModelKeyFactory extends ViewModelKeyFactory {
  private UserInfoViewModelKeyFactory() {}
}
