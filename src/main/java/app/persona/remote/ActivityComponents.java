/*
 * generatedComponent builds the activity component on first use. It checks the Application, gets
 * the retained view model (created through RetainedFactory if the activity's store has none) and
 * builds from its component. Both lazy fields use double-checked locking over volatile fields and
 * one lock, so concurrent first calls build each only once. The activity must be a
 * ComponentActivity, because retained() casts it.
 */
package app.persona.remote;

import android.app.Activity;
import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import dagger.hilt.EntryPoints;

/**
 * Component manager of a Hilt activity. The activity-retained component and its
 * RetainedViewModelHolder live in a view model of the activity, so they survive recreation;
 * the activity component is built once per activity instance from the retained one.
 */
public class ActivityComponents implements ComponentProvider {
  /** Implemented by the app component. */
  public interface RetainedComponentBuilderEntryPoint {
    b2 d();
  }

  private final Activity activity;
  private final Object componentLock = new Object();
  private volatile Object component;
  private volatile RetainedComponentViewModel retained;

  public ActivityComponents(Activity activity) {
    this.activity = activity;
  }

  @Override
  public Object generatedComponent() {
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          component = createComponent();
        }
      }
    }
    return component;
  }

  protected Object createComponent() {
    // Checked before the retained lookup, so a wrong or missing Application fails with its class
    // named, or with a note that it is null, in the message.
    if (!(activity.getApplication() instanceof ComponentManagerHolder)) {
      throw new IllegalStateException(
          "Hilt Activity must be attached to a ComponentManagerHolder Application. "
              + (activity.getApplication() == null
                  ? "The Application is null: is the Activity attached yet?"
                  : "Found: " + activity.getApplication().getClass()));
    }
    // If this throws, component stays null and the next generatedComponent call tries again.
    return retained().component.b().a(activity).build();
  }

  /** The holder kept with the retained component. */
  public final RetainedViewModelHolder retainedHolder() {
    return retained().holder;
  }

  private RetainedComponentViewModel retained() {
    if (retained == null) {
      // Java locks are reentrant, so taking componentLock here while generatedComponent already
      // holds it during createComponent does not block.
      synchronized (componentLock) {
        if (retained == null) {
          // ViewModelProvider returns the instance already in the activity's store, so
          // RetainedFactory runs once per store, not on each recreation.
          retained = new ViewModelProvider((ComponentActivity) activity, new RetainedFactory(activity))
              .get(RetainedComponentViewModel.class);
        }
      }
    }
    return retained;
  }

  private static final class RetainedFactory implements ViewModelProvider.Factory {
    private final Activity activity;

    RetainedFactory(Activity activity) {
      this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
      // One holder, built from the provider's CreationExtras, goes both into the retained
      // component builder and into the view model.
      RetainedViewModelHolder holder = new RetainedViewModelHolder(extras);
      AppActivityRetainedComponent component =
          EntryPoints.get(activity.getApplication(), RetainedComponentBuilderEntryPoint.class)
              .d().a(holder).build();
      // The unchecked cast holds because RetainedComponentViewModel is the only class this private
      // factory is asked for.
      return (T) new RetainedComponentViewModel(component, holder);
    }
  }

  /** Keeps the retained component; its lifecycle listeners run when the view model is cleared. */
  public static final class RetainedComponentViewModel extends ViewModel {
    final AppActivityRetainedComponent component;
    final RetainedViewModelHolder holder;

    RetainedComponentViewModel(AppActivityRetainedComponent component, RetainedViewModelHolder holder) {
      this.component = component;
      this.holder = holder;
    }

    @Override
    protected void onCleared() {
      super.onCleared();
      component.a().dispatchOnCleared();
    }
  }
}
