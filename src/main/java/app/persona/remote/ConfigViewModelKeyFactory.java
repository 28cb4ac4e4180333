/*
 * A class that cannot be instantiated; only its type is used as a key.
 */
package app.persona.remote;

/** Key of ConfigViewModel in the activity component's view-model key map. */
public final class ConfigViewModelKeyFactory extends ViewModelKeyFactory {
  private ConfigViewModelKeyFactory() {}
}
