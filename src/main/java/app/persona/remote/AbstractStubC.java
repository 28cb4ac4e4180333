/*
 * Empty abstract type with no members, so it carries no behaviour.
 */
package app.persona.remote;

public abstract class AbstractStubC {}
