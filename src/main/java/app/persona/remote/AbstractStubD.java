/*
 * Abstract class with an empty body; it adds only a type name.
 */
package app.persona.remote;

public abstract class AbstractStubD {}
