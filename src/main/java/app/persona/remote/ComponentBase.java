/*
 * Declares an empty abstract class with no fields or methods.
 */
package app.persona.remote;

public abstract class ComponentBase {}
