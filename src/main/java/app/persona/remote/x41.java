/*
 * Routes the framework's service(Service) builder call to a(Service), so an implementation
 * supplies only a.
 */
package app.persona.remote;

import android.app.Service;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

/** Builder of a service component (Hilt's ServiceComponentBuilder). */
public interface x41 extends ServiceComponentBuilder {
  x41 a(Service service);

  @Override
  default ServiceComponentBuilder service(Service service) {
    return a(service);
  }
}
