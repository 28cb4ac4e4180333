/*
 * Makes PayActivity's injection and view-model creation draw on one ActivityComponents. The
 * listener added in the constructor fires inside super.onCreate and calls inject, which gets the
 * component through generatedComponent and injects the activity. After super.onCreate,
 * initViewModel asks the same manager for the retained holder, which onDestroy releases.
 * getDefaultViewModelProviderFactory hands BasePayActivity's factory and this activity to
 * ViewModelFactories.
 */
package cc.dralavo.qinkey.ui.component.pay;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.persona.remote.ActivityComponents;
import app.persona.remote.Casts;
import app.persona.remote.ComponentManagerHolder;
import app.persona.remote.ComponentProvider;
import app.persona.remote.PayActivityInjector;
import app.persona.remote.RetainedViewModelHolder;
import app.persona.remote.ViewModelFactories;

/**
 * Base of PayActivity. It injects members once a context is available and ties a retained
 * holder to the activity lifecycle.
 */
public abstract class Hilt_PayActivity extends BasePayActivity implements ComponentProvider {
  /**
   * Written once, by getComponentManager under the lock; every other member reads it through that
   * method.
   */
  public volatile ActivityComponents componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Stays null until onCreate reaches initViewModel, so until then onDestroy has nothing to
   * release.
   */
  public RetainedViewModelHolder retainedHolder;

  public boolean injected = false;

  public Hilt_PayActivity() {
    super();
    // The listener is registered in the constructor so that injection is done by the time
    // super.onCreate returns.
    addContextListener();
  }

  private void addContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * By this point the manager normally exists from injection, and getComponentManager just returns
   * it.
   */
  private void initViewModel() {
    // Without a ComponentManagerHolder application, retainedHolder stays null and onDestroy skips
    // release.
    if (getApplication() instanceof ComponentManagerHolder) {
      retainedHolder = getComponentManager().retainedHolder();
      if (retainedHolder.needsExtras()) {
        retainedHolder.initialize(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Delegates every call to the shared manager, so the component always comes from the one
   * ActivityComponents.
   */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViewModel();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (retainedHolder != null) {
      retainedHolder.release();
    }
  }

  /**
   * Returns one manager per instance, and createComponentManager runs at most once.
   */
  public final ActivityComponents getComponentManager() {
    // Lazily created with double-checked locking.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // volatile lets threads that skip the lock see the fully built manager.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * A subclass may override this to build a different manager; it is invoked only from
   * getComponentManager.
   */
  public ActivityComponents createComponentManager() {
    return new ActivityComponents(this);
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so a repeated context callback does not inject
      // twice.
      injected = true;
      PayActivityInjector injector = ((PayActivityInjector) generatedComponent());
      // Only a PayActivity may extend this class; any other subclass fails this cast.
      PayActivity uncheckedPayActivity = (PayActivity) Casts.uncheckedCast(this);
      injector.injectPayActivity(uncheckedPayActivity);
    }
  }
}
