package app.persona.remote;

import javax.inject.Provider;

/** A binding provider of the generated component. */
public interface ex0 extends Provider<Object> {
}
