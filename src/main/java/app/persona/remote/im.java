/*
 * Builds the activity's view-model factory factory, passing the key map and view-model component
 * builder through unchanged.
 */
package app.persona.remote;

import java.util.Map;

/** Creates the activity component's view-model factory factory. */
public final class im {
  private im() {}

  public static ViewModelFactories.InternalFactoryFactory a(Map keys, hk1 viewModelComponentBuilder) {
    return new ViewModelFactories.InternalFactoryFactory(keys, viewModelComponentBuilder);
  }
}
