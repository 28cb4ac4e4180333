/*
 * Supplies dependency injection for the input method service. The component manager is built on
 * first use and shared by generatedComponent and inject. inject casts this instance to ImeService,
 * so only that subclass can be injected.
 */
package cc.dralavo.qinkey.ui.component.keyborad.service;

import android.inputmethodservice.InputMethodService;

import androidx.annotation.CallSuper;

import app.persona.remote.AppServiceComponent;
import app.persona.remote.Casts;
import app.persona.remote.ComponentProvider;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

/**
 * Base of ImeService. It injects the service's members in onCreate, before the service's own
 * creation work.
 */
public abstract class Hilt_ImeService extends InputMethodService implements ComponentProvider {
  /**
   * volatile so that a thread which skips the lock still sees a fully built manager.
   */
  public volatile ServiceComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final ServiceComponentManager getComponentManager() {
    // Lazily created with double-checked locking.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // createComponentManager is public and may be overridden to supply a different manager.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  public void inject() {
    // The flag makes repeated calls a no-op after the first injection.
    if (!injected) {
      // Neither volatile nor locked: the check relies on calls arriving on one thread, as
      // onCreate's do.
      injected = true;
      ((AppServiceComponent) generatedComponent()).inject((ImeService) Casts.uncheckedCast(this));
    }
  }

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }
}
