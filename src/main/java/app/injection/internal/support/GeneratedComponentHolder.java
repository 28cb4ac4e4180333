package app.injection.internal.support;

/** The web-view screens' name for app.persona.remote.ComponentProvider. */
public interface GeneratedComponentHolder extends app.persona.remote.ComponentProvider {
}
