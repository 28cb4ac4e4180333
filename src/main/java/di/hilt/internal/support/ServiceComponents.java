/*
 * Keeps one ServiceComponentManager per service and exposes its component through getComponent.
 */
package di.hilt.internal.support;

import android.app.Service;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

/** Component manager of a Hilt service (Hilt's ServiceComponentManager) under these names. */
public final class ServiceComponents {
  /**
   * Created in the constructor, so every getComponent call reaches the same manager.
   */
  private final ServiceComponentManager manager;

  public ServiceComponents(Service service) {
    manager = new ServiceComponentManager(service);
  }

  public Object getComponent() {
    return manager.generatedComponent();
  }
}
