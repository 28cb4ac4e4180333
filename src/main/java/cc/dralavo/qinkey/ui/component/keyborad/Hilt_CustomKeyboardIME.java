/*
 * Adds dependency injection to an InputMethodService. onCreate calls inject, which takes the
 * component from a lazily built ServiceComponents and has it fill this service's fields once.
 */
package cc.dralavo.qinkey.ui.component.keyborad;

import android.inputmethodservice.InputMethodService;

import androidx.annotation.CallSuper;

import di.hilt.internal.support.ComponentProvider;
import di.hilt.internal.support.CustomKeyboardIMEInjector;
import di.hilt.internal.support.ServiceComponents;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CustomKeyboardIME extends InputMethodService implements ComponentProvider {
  public volatile ServiceComponents componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object getComponent() {
    return getComponentManager().getComponent();
  }

  /**
   * Returns the component manager, creating it on first use.
   *
   * @return the component manager
   */
  public final ServiceComponents getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second check, made under the lock and backed by the volatile field, ensures only one
        // manager is created even when several threads reach this point together.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates a new component manager; subclasses may override this. */
  public ServiceComponents createComponentManager() {
    return new ServiceComponents(this);
  }

  /** Hilt injection a CustomKeyboardIME implementations. */
  public void inject() {
    // The flag makes repeated calls harmless: only the first call injects.
    if (!injected) {
      injected = true;
      ((CustomKeyboardIMEInjector) getComponent())
          .injectCustomKeyboardIME(UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so the fields are already filled when the base
    // service's creation code runs.
    inject();
    super.onCreate();
  }
}
