/*
 * Wires dependency injection into SpecialTagCareerActivity, which this object is cast to when
 * injected. A listener registered in the constructor calls injectMembers, which lazily builds one
 * ActivityComponentHolder and hands the activity to the component's inject method. onCreate passes
 * the default view-model creation extras to the holder's CreationExtrasHolder, and onDestroy
 * clears that holder.
 */
package cc.dralavo.qinkey.ui.component.tagSetting.specialTag;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import cc.dralavo.qinkey.ui.base.BaseActivity;

import app.common.inject.support.ActivityComponentHolder;
import app.common.inject.support.ComponentProvider;
import app.common.inject.support.CreationExtrasHolder;
import app.common.inject.support.SpecialTagCareerInjector;
import app.common.inject.support.UncheckedCasts;
import app.common.inject.support.ViewModelFactoryWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SpecialTagCareerActivity extends BaseActivity implements ComponentProvider {

    public CreationExtrasHolder componentManager;
    /**
     * Volatile so the unlocked null check in getGeneratedComponent sees a fully built holder that
     * another thread published.
     */
    public volatile ActivityComponentHolder generatedComponent;
    public final Object componentLock = new Object();
    /**
     * Lets injectMembers inject at most once, even if the context listener fires again.
     */
    public boolean injected = false;

    public Hilt_SpecialTagCareerActivity() {
        // Registered in the constructor, before any lifecycle callback, so injection can run when
        // the context first becomes available.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectMembers();
            }
        });
    }

    private void setupComponentManager() {
        if (getApplication() instanceof GeneratedComponentManager) {
            componentManager = getGeneratedComponent().getExtrasHolder();
            // Hand over the creation extras only while the holder still needs them
            if (componentManager.needsExtras()) {
                componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object getComponent() {
        return getGeneratedComponent().getComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Each request returns the inherited default factory wrapped together with this activity.
        return ViewModelFactoryWrapper.wrap(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs super.onCreate first for the creation extras. Without a component-holding application
        // componentManager stays null, which onDestroy checks for.
        setupComponentManager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (componentManager != null) {
            componentManager.clear();
        }
    }

    /**
     * Double-checked locking: the first caller builds the holder under componentLock and later
     * calls skip the lock, so getComponent and setupComponentManager share one holder.
     */
    public final ActivityComponentHolder getGeneratedComponent() {
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = createGeneratedComponent();
                }
            }
        }
        return generatedComponent;
    }

    public ActivityComponentHolder createGeneratedComponent() {
        return new ActivityComponentHolder(this);
    }

    public void injectMembers() {
        if (!injected) {
            // Set before inject runs, so a re-entrant call during injection returns early instead
            // of injecting twice.
            injected = true;
            ((SpecialTagCareerInjector) getComponent()).inject((SpecialTagCareerActivity) UncheckedCasts.cast(this));
        }
    }
}
