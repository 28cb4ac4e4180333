/*
 * No members of its own; the private constructor prevents instances.
 */
package app.persona.remote;

/** Key of LoginViewModel in the activity component's view-model key map. */
public final class LoginViewModelKeyFactory extends ViewModelKeyFactory {
  private LoginViewModelKeyFactory() {}
}
