/*
 * Base fragment that gives TagSettingFragment a wrapped context, a wrapped layout inflater and
 * member injection. On attach, ensureContext wraps the host context once through
 * FragmentComponents. inject then takes the component from the lazily built manager, casts it to
 * TagSettingFragmentInjector and passes this fragment in. getContext hands out the wrapper instead
 * of the host context, and onGetLayoutInflater clones the inflater onto a context from
 * FragmentComponents. componentContext and the two flags are shared by the attach path and
 * getContext, and before the first attach getContext returns null.
 */
package cc.dralavo.qinkey.ui.component.tagSetting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import cc.dralavo.qinkey.ui.base.BaseFragment;

import app.persona.remote.Casts;
import app.persona.remote.ComponentProvider;
import app.persona.remote.ContextUtils;
import app.persona.remote.FragmentComponents;
import app.persona.remote.TagSettingFragmentInjector;
import app.persona.remote.ViewModelFactories;
import dagger.hilt.internal.Preconditions;

/**
 * Base of TagSettingFragment. It wraps the host context and injects members on the first attach.
 * Only a TagSettingFragment may extend it, because inject casts this to one. Like every Hilt
 * fragment it must be attached to a Hilt (ComponentProvider) activity.
 */
public abstract class Hilt_TagSettingFragment extends BaseFragment implements ComponentProvider {
  /**
   * Built on first use by getComponentManager and not reassigned afterwards; generatedComponent
   * reads it.
   */
  public volatile FragmentComponents componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Null until the first ensureContext; after that it is what getContext returns in place of the
   * host context.
   */
  public ContextWrapper componentContext;

  /**
   * Set only in ensureContext, from ContextUtils.isValidContext on the host context. It changes
   * what getContext returns and does not gate injection, which injectedOnAttach tracks.
   */
  public boolean injected;

  /**
   * True from the first inject call on, so a later onAttach path skips the injector.
   */
  public boolean injectedOnAttach = false;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Not attached yet: there is no host context to wrap.
    if (super.getContext() == null && !injected) {
      return null;
    }
    // A getContext call made while attaching, before onAttach reaches its own ensureContext,
    // builds the wrapper here instead.
    ensureContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory goes to createFragmentFactory, and the result becomes this fragment's
    // default view model factory.
    return ViewModelFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // super.onAttach runs first so that super.getContext() is the host when ensureContext wraps
    // it.
    ensureContext();
    // If super.onAttach(context) already went through onAttach(Activity), both calls here find
    // their work done and return.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // The clone's context comes from FragmentComponents.createLayoutInflater, so views inflated
    // for this fragment receive that context rather than the host's.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // cloneInContext returns a new inflater, so the one from super is left unchanged.
    return inflater.cloneInContext(FragmentComponents.createLayoutInflater(inflater, this));
  }

  public final FragmentComponents getComponentManager() {
    // Lazily created with double-checked locking.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // The field is volatile, so threads that skip the lock still see a fully built manager.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponents createComponentManager() {
    return new FragmentComponents(this);
  }

  private void ensureContext() {
    // Only the first call wraps; the host context current at that moment stays wrapped for the
    // life of this instance.
    if (componentContext == null) {
      // The wrapper is made once per instance and reused by later attaches, hence the activity
      // check in onAttach(Activity).
      componentContext = FragmentComponents.createContextWrapper(super.getContext(), this);
      // Once this is true, getContext keeps returning the wrapper even after super.getContext()
      // turns null.
      injected = ContextUtils.isValidContext(super.getContext());
    }
  }

  public void inject() {
    // Both onAttach overloads reach here. The flag is set before the injector runs, so injection
    // happens only once.
    if (!injectedOnAttach) {
      injectedOnAttach = true;
      // A component that does not implement TagSettingFragmentInjector makes this cast throw
      // ClassCastException.
      TagSettingFragmentInjector injector = ((TagSettingFragmentInjector) generatedComponent());
      TagSettingFragment uncheckedTagSettingFragment = (TagSettingFragment) Casts.uncheckedCast(this);
      injector.injectTagSettingFragment(uncheckedTagSettingFragment);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    // super.onAttach runs before the check. On a first attach componentContext is null, so
    // checkState passes; on later attaches findActivity must return this same activity, or
    // checkState fails with the message below.
    super.onAttach(activity);
    // A fragment re-attached to a different activity would keep a stale wrapped context.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponents.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }
}
