package cc.dralavo.qinkey.ui.component.my;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import cc.dralavo.qinkey.ui.component.pay.BasePayActivity;

import q.i.n.k.ActivityComponentManager;
import q.i.n.k.RetainedComponentHolder;
import q.i.n.k.MyActivityInjector;
import q.i.n.k.ViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that injects MyActivity once its context is available.
 */
public abstract class Hilt_MyActivity extends BasePayActivity implements GeneratedComponentManager {
    /**
     * Volatile makes the double-checked locking in getComponentManager correct. Other threads
     * never see a partly built manager.
     */
    public volatile ActivityComponentManager componentManager;

    public RetainedComponentHolder retainedComponent;

    public final Object componentLock = new Object();

    public boolean injected = false;

    /**
     * The listener is added here so inject runs as soon as the context is available, before
     * onCreate code that depends on injected fields.
     */
    public Hilt_MyActivity() {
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
            // The holder is given the creation extras only when it has none yet.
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
        // Setting the flag first means repeated or re-entrant calls skip injection. Fields are
        // injected at most once per instance.
        if (!injected) {
            injected = true;
            ((MyActivityInjector) this.generatedComponent()).injectMyActivity((MyActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models get injected dependencies, falling back to the
        // superclass factory.
        return ViewModelFactories.createInjectingFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate so the application and view-model creation extras exist.
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the application holds no generated component. Nothing is retained
        // then, so there is nothing to clear.
        if (retainedComponent != null) {
            retainedComponent.clear();
        }
    }
}
