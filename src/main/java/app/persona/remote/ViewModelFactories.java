/*
 * createActivityFactory and createFragmentFactory fetch the screen component's
 * InternalFactoryFactory through FactoryEntryPoint, and it wraps the given default factory in a
 * HiltViewModelFactory. That factory hands any class name missing from keys to the default
 * factory. Every keyed view model is built in a fresh AppViewModelComponent made with a
 * SavedStateHandle and a new ik1.
 */
package app.persona.remote;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import dagger.hilt.EntryPoints;
import java.util.Map;
import javax.inject.Provider;

/**
 * Default view-model factories of Hilt screens: view models the component knows (its key map)
 * are built by the view-model component, any other by the screen's own default factory.
 */
public final class ViewModelFactories {
  private ViewModelFactories() {}

  /** Implemented by the activity and fragment components. */
  public interface FactoryEntryPoint {
    InternalFactoryFactory a();
  }

  public static ViewModelProvider.Factory createActivityFactory(
      ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
    return EntryPoints.get(activity, FactoryEntryPoint.class).a().fromActivity(activity, delegateFactory);
  }

  public static ViewModelProvider.Factory createFragmentFactory(
      Fragment fragment, ViewModelProvider.Factory delegateFactory) {
    return EntryPoints.get(fragment, FactoryEntryPoint.class).a().fromFragment(fragment, delegateFactory);
  }

  public static final class InternalFactoryFactory {
    private final Map<String, ?> keys;
    private final hk1 viewModelComponentBuilder;

    public InternalFactoryFactory(Map<String, ?> keys, hk1 viewModelComponentBuilder) {
      this.keys = keys;
      this.viewModelComponentBuilder = viewModelComponentBuilder;
    }

    public ViewModelProvider.Factory fromActivity(
        ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
      return getHiltViewModelFactory(delegateFactory);
    }

    public ViewModelProvider.Factory fromFragment(
        Fragment fragment, ViewModelProvider.Factory delegateFactory) {
      return getHiltViewModelFactory(delegateFactory);
    }

    private ViewModelProvider.Factory getHiltViewModelFactory(ViewModelProvider.Factory delegateFactory) {
      // A null default factory fails here, when the factory is built, rather than at the first
      // create for an unkeyed class.
      if (delegateFactory == null) {
        throw new NullPointerException("delegateFactory");
      }
      return new HiltViewModelFactory(keys, delegateFactory, viewModelComponentBuilder);
    }
  }

  static final class HiltViewModelFactory implements ViewModelProvider.Factory {
    private final Map<String, ?> keys;
    private final ViewModelProvider.Factory delegateFactory;
    private final hk1 viewModelComponentBuilder;

    HiltViewModelFactory(
        Map<String, ?> keys, ViewModelProvider.Factory delegateFactory, hk1 viewModelComponentBuilder) {
      this.keys = keys;
      this.delegateFactory = delegateFactory;
      this.viewModelComponentBuilder = viewModelComponentBuilder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
      // Unkeyed classes go to the default factory before any component is built, so they need no
      // saved-state extras.
      if (!keys.containsKey(modelClass.getName())) {
        return delegateFactory.create(modelClass, extras);
      }
      ik1 lifecycle = new ik1();
      // createSavedStateHandle needs the SavedStateRegistryOwner and ViewModelStoreOwner entries
      // in extras and throws IllegalArgumentException without them. Each keyed view model gets its
      // own component and ik1.
      AppViewModelComponent component = viewModelComponentBuilder
          .a(SavedStateHandleSupport.createSavedStateHandle(extras))
          .b(lifecycle)
          .build();
      Provider<?> provider = (Provider<?>) component.a().get(modelClass.getName());
      // A class listed in keys but absent from the component's map fails here instead of falling
      // back to the default factory.
      if (provider == null) {
        throw new IllegalStateException("Expected the view model " + modelClass.getName()
            + " to be in the view-model component's map, but none was found.");
      }
      // The unchecked cast trusts the map, so a provider that returns another type fails with
      // ClassCastException at the caller.
      T viewModel = (T) provider.get();
      // addCloseable runs lifecycle.dispatchOnCleared when this view model is cleared, which ties
      // the ik1 to the view model's life.
      viewModel.addCloseable(lifecycle::dispatchOnCleared);
      return viewModel;
    }
  }
}
