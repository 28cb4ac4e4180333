/*
 * Sets up dependency injection for the service chat activity. A listener registered in the
 * constructor injects fields once a context exists, through a component manager that is created
 * lazily and shared under a lock. onCreate builds a view-model component, and onDestroy releases
 * it. generatedComponent() and inject() both reach the manager through getComponentManager(), so
 * it exists before the first injection. View models come from a factory that wraps the
 * superclass's default factory.
 */
package cc.dralavo.qinkey.ui.component.webview;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import cc.dralavo.qinkey.ui.base.BaseActivity;

import app.injection.internal.support.ActivityComponentManager;
import app.injection.internal.support.GeneratedComponentHolder;
import app.injection.internal.support.ServiceChatComponent;
import app.injection.internal.support.ViewModelComponent;
import app.injection.internal.support.ViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ServiceChatActivity extends BaseActivity implements
    GeneratedComponentHolder {
  public ViewModelComponent viewModelComponent;

  /**
   * Volatile so that the unlocked read in getComponentManager sees a fully built manager written
   * by another thread.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_ServiceChatActivity() {
    super();
    registerContextListener();
  }

  // Injects dependencies once a context is attached.
  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void injectIfNeeded() {
    // The view-model component is built only when the application holds a generated component;
    // otherwise the field stays null and onDestroy skips the release.
    if ((getApplication() instanceof GeneratedComponentManager)) {
      viewModelComponent = getComponentManager().createViewModelComponent();
      if (this.viewModelComponent.needsExtras()) {
        this.viewModelComponent.initialize(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.createFactory(
        this,super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (viewModelComponent != null) {
      viewModelComponent.release();
    }
  }

  public void inject() {
    // The flag is set first, so a repeated listener call or a call made during injection does
    // nothing.
    if (!injected) {
      injected = true;
      ((ServiceChatComponent) generatedComponent())
          .injectServiceChatActivity(UnsafeCasts.<ServiceChatActivity>unsafeCast(this));
    }
  }
}
