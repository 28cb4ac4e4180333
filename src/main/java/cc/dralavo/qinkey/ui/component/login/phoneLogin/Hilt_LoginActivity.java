/*
 * Wires dependency injection into the phone login activity the same way. A context-available
 * listener, added in the constructor, calls inject. inject gets the component from a manager
 * created lazily under a lock and has it inject this activity one time only. The default ViewModel
 * factory is also wrapped through ViewModelFactories.
 */
package cc.dralavo.qinkey.ui.component.login.phoneLogin;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import cc.dralavo.qinkey.ui.base.BaseActivity;

import q.i.n.k.ActivityComponentProvider;
import q.i.n.k.Casts;
import q.i.n.k.ComponentProvider;
import q.i.n.k.LoginActivityInjector;
import q.i.n.k.ViewModelFactories;

public abstract class Hilt_LoginActivity extends BaseActivity implements ComponentProvider {
  /**
   * Read without locking on the fast path, so it is volatile to make a completed assignment
   * visible to other threads.
   */
  public volatile ActivityComponentProvider componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_LoginActivity() {
    // Added during construction, so inject runs as soon as the activity gains a context.
    registerContextListener();
  }

  @Override
  public final Object component() {
    return getComponentManager().component();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
  }

  public final void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentProvider getComponentManager() {
    // The first check avoids taking the lock once the manager exists, and the check inside the
    // lock makes sure it is created only once.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Subclasses can override this to supply a different provider; the default wraps this activity.
   */
  public ActivityComponentProvider createComponentManager() {
    return new ActivityComponentProvider(this);
  }

  public void inject() {
    // The guard is raised before injection, so repeated calls never inject twice.
    if (!injected) {
      injected = true;
      ((LoginActivityInjector) component()).injectLoginActivity(Casts.cast(this));
    }
  }
}
