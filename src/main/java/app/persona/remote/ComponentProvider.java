package app.persona.remote;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * A class that hands out its generated component: the Hilt activities, fragments and services,
 * and (through ComponentManagerHolder) the application. Hilt's GeneratedComponentManager.
 */
public interface ComponentProvider extends GeneratedComponentManager<Object> {
}
