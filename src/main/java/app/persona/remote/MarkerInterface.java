/*
 * Interface with no methods; implementing it only adds this type.
 */
package app.persona.remote;

public interface MarkerInterface {}
