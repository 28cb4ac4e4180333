/*
 * Abstract base class with only a public no-argument constructor and no state.
 */
package app.persona.remote;

public abstract class AbstractLoaderBase {

    public AbstractLoaderBase() {}
}
