/*
 * Abstract base of the app component that MyApplication holds. It implements the entry points that
 * ActivityComponents, ContextUtils and Hilt's ServiceComponentManager look up on the Application,
 * so those lookups resolve to this component.
 */
package app.persona.remote;

import cc.dralavo.qinkey.app.MyApplication;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import java.util.Set;

/** Base of the generated app component, the one MyApplication holds. */
public abstract class AppSingletonComponent implements SingletonComponent, GeneratedComponent,
    ActivityComponents.RetainedComponentBuilderEntryPoint, ContextUtils.FlagEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint {
  public abstract void inject(MyApplication application);

  /** Service component builder. */
  public abstract x41 b();

  /** The fragment getContext() flag, bound at most once. */
  @Override
  public abstract Set c();

  /** Activity-retained component builder. */
  @Override
  public abstract b2 d();

  /**
   * Satisfies ServiceComponentManager's entry point by returning b(), so service components come
   * from the builder the concrete component provides.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return b();
  }
}
