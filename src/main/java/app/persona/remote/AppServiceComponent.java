/*
 * Abstract base of the service component. It must implement inject for ImeService as well as the
 * CustomKeyboardIMEInjector methods.
 */
package app.persona.remote;

import cc.dralavo.qinkey.ui.component.keyborad.service.ImeService;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/** Base of the generated service component. */
public abstract class AppServiceComponent implements ServiceComponent, GeneratedComponent,
    di.hilt.internal.support.CustomKeyboardIMEInjector {
  public abstract void inject(ImeService imeService);
}
