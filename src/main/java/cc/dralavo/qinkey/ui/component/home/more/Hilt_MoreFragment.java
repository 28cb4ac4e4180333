/*
 * Adds dependency injection to a fragment built on BaseFragment. On attach, the host context is
 * wrapped, and inject then takes the component from a lazily built FragmentComponents and has it
 * fill this fragment's fields. getContext and onGetLayoutInflater hand out the wrapped context and
 * an inflater bound to it. getDefaultViewModelProviderFactory routes view model creation through
 * ViewModelFactories, with the default factory as the fallback.
 */
package cc.dralavo.qinkey.ui.component.home.more;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import cc.dralavo.qinkey.ui.base.BaseFragment;

import di.hilt.internal.support.ComponentProvider;
import di.hilt.internal.support.FragmentComponents;
import di.hilt.internal.support.FragmentContextFix;
import di.hilt.internal.support.MoreFragmentInjector;
import di.hilt.internal.support.ViewModelFactories;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MoreFragment extends BaseFragment implements ComponentProvider {
  public ContextWrapper componentContext;

  public boolean disableContextWrapper;

  public volatile FragmentComponents componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object getComponent() {
    return getComponentManager().getComponent();
  }

  private void initializeContext() {
    // The wrapper is built only once per fragment instance, from the context attached at the first
    // call; later calls keep it even after a new attach.
    if (componentContext == null) {
      componentContext = FragmentComponents.wrapContext(super.getContext(), this);
      disableContextWrapper = FragmentContextFix.isDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // While detached this returns null, unless the wrapper was marked disabled for its context, in
    // which case the wrapper made at attach keeps being returned.
    if (super.getContext() == null && !disableContextWrapper) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the component manager, creating it on first use.
   *
   * @return the component manager
   */
  public final FragmentComponents getComponentManager() {
    // Double-checked locking: the volatile field lets the unlocked first check see a fully built
    // manager, and the second check inside the lock stops two racing threads from each creating
    // one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates a new component manager; subclasses may override this. */
  public FragmentComponents createComponentManager() {
    return new FragmentComponents(this);
  }

  /** Hilt injection a MoreFragment implementations. */
  public void inject() {
    // The flag is set before injecting, so whichever of the two onAttach overloads runs first
    // injects, and any later call does nothing.
    if (!injected) {
      injected = true;
      ((MoreFragmentInjector) getComponent())
          .injectMoreFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone keeps the inflater's settings but inflates against the wrapped context, so views
    // created for this fragment receive that context.
    return inflater.cloneInContext(FragmentComponents.wrapInflaterContext(inflater, this));
  }

  @SuppressWarnings("deprecation")
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects a reattach to an activity other than the one the existing wrapper came from, since
    // initializeContext would otherwise keep the old wrapper for the new host.
    ContextWrapper wrappedContext = componentContext;
    Preconditions.checkState(
        wrappedContext == null || FragmentComponents.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }
}
