/*
 * Wires dependency injection into the web view activity. The constructor registers a listener that
 * injects fields once a context becomes available. Injection and generatedComponent() go through
 * an activity component manager that getComponentManager() creates once under a lock. onCreate
 * builds a view-model component from that manager and onDestroy releases it. The default
 * view-model factory is wrapped so that view models are created through the injection layer.
 */
package cc.dralavo.qinkey.ui.component.webview;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import cc.dralavo.qinkey.ui.base.BaseActivity;

import app.injection.internal.support.ActivityComponentManager;
import app.injection.internal.support.GeneratedComponentHolder;
import app.injection.internal.support.ViewModelComponent;
import app.injection.internal.support.ViewModelFactories;
import app.injection.internal.support.WebViewComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WebViewActivity extends BaseActivity implements GeneratedComponentHolder {

  public ViewModelComponent viewModelComponent;

  /**
   * Volatile so that the double-checked read in getComponentManager never returns a partly
   * constructed manager to another thread.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_WebViewActivity() {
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
    // When the application holds no generated component, viewModelComponent stays null and
    // onDestroy skips the release.
    if ((getApplication() instanceof GeneratedComponentManager)) {
      viewModelComponent = getComponentManager().createViewModelComponent();
      // Creation extras are passed only when the component reports it needs them.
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
        // The value is rechecked under the lock, so concurrent first calls share one manager
        // instead of each creating their own.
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
        this, super.getDefaultViewModelProviderFactory());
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
    // The guard makes injection happen once per instance, even if inject() is called again after a
    // context is attached.
    if (!injected) {
      injected = true;
      ((WebViewComponent) generatedComponent())
          .injectWebViewActivity(UnsafeCasts.<WebViewActivity>unsafeCast(this));
    }
  }
}
