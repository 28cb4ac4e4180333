package app.persona.remote;

import android.content.Context;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

/** Provides the application context from t4. */
public final class u4 {
  private u4() {}

  public static Context a(t4 module) {
    return ApplicationContextModule_ProvideContextFactory.provideContext(module.module);
  }
}
