/*
 * Empty interface with no methods; implementing it adds only the type.
 */
package app.persona.remote;

public interface ListenerMarker {
}
