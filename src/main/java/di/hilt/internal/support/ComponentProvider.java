/*
 * Adapter interface: implementers supply getComponent, and the default generatedComponent forwards
 * to it.
 */
package di.hilt.internal.support;

/** A Hilt class that hands out its generated component as getComponent(). */
public interface ComponentProvider extends app.persona.remote.ComponentProvider {
  Object getComponent();

  @Override
  default Object generatedComponent() {
    return getComponent();
  }
}
