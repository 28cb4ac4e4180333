/*
 * Empty abstract class with no members; it only declares a type.
 */
package app.persona.remote;

public abstract class AbstractStubA {}
