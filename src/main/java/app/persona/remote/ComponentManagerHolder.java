package app.persona.remote;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The application that holds the app component (DaggerAppComponent). Hilt screens only inject
 * when their application is one.
 */
public interface ComponentManagerHolder extends GeneratedComponentManagerHolder, ComponentProvider {
}
