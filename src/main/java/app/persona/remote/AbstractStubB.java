/*
 * Abstract class with no fields or methods; it only names a type.
 */
package app.persona.remote;

public abstract class AbstractStubB {}
