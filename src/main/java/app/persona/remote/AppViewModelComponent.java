package app.persona.remote;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.internal.GeneratedComponent;
import java.util.Map;

/** Base of the generated view-model component. */
public abstract class AppViewModelComponent implements ViewModelComponent, GeneratedComponent {
  /** View-model providers by view-model class name. */
  public abstract Map a();

  /** Assisted view-model factories by class name. */
  public abstract Map b();
}
