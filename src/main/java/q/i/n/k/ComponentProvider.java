/*
 * Adapter interface: implementers supply component, and the default generatedComponent forwards to
 * it.
 */
package q.i.n.k;

/** A Hilt class that hands out its generated component as component(). */
public interface ComponentProvider extends app.persona.remote.ComponentProvider {
  Object component();

  @Override
  default Object generatedComponent() {
    return component();
  }
}
