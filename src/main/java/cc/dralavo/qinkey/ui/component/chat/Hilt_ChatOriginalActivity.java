/*
 * Injects dependencies into ChatOriginalActivity through a lazily created
 * ActivityComponentManager. The constructor registers a context-available listener that calls
 * inject, which fetches the generated component and hands it the activity; the injected flag
 * limits this to at most once. In onCreate, when the application is itself a
 * GeneratedComponentManager, the activity obtains the retained component holder and supplies
 * view-model creation extras if the holder asks for them. onDestroy clears that holder. View
 * models come from an injecting factory built around the superclass's default factory.
 */
package cc.dralavo.qinkey.ui.component.chat;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import cc.dralavo.qinkey.ui.component.pay.BasePayActivity;

import q.i.n.k.ChatOriginalActivityInjector;
import q.i.n.k.ActivityComponentManager;
import q.i.n.k.RetainedComponentHolder;
import q.i.n.k.ViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that injects ChatOriginalActivity once its context is available.
 */
public abstract class Hilt_ChatOriginalActivity extends BasePayActivity implements GeneratedComponentManager {
  /**
   * Volatile so that the double-checked locking in getComponentManager publishes a fully built
   * manager to other threads without those threads taking the lock.
   */
  public volatile ActivityComponentManager componentManager;

  public RetainedComponentHolder retainedComponent;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_ChatOriginalActivity() {
    super();
    _internalInitHiltActivity();
  }

  private void _internalInitHiltActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void injectIfNeeded() {
    // Sets up the retained component when the application provides one
    if (getApplication() instanceof GeneratedComponentManager) {
      retainedComponent = getComponentManager().retainedComponent();
      // init runs only when needsExtras reports true, and it receives the activity's default
      // view-model creation extras.
      if(retainedComponent.needsExtras()) {
        retainedComponent.init(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
     * Lazily creates the component manager that backs generatedComponent().
     */
    public final ActivityComponentManager getComponentManager(){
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
     * Creates the component manager for this activity.
     */
    public ActivityComponentManager createComponentManager(){
        return new ActivityComponentManager( this);
    }

    /**
     * Hook for initializing the component, called from the OnContextAvailableListener.
     */
    public void inject() {
      // The flag turns any call after the first into a no-op, whether that call comes from the
      // listener or from a subclass.
      if (!injected) {
        injected = true;
        ((ChatOriginalActivityInjector) this.generatedComponent()).injectChatOriginalActivity((ChatOriginalActivity) UnsafeCasts.unsafeCast(this));
      }
    }

    @Override
    public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.createInjectingFactory(
      this,
      super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stays null when the application is not a GeneratedComponentManager, because injectIfNeeded
    // then never assigns it.
    if (retainedComponent != null) {
      retainedComponent.clear();
    }
  }
}
