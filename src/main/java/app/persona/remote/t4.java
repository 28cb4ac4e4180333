package app.persona.remote;

import android.content.Context;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/** Module that binds the application context (Hilt's ApplicationContextModule). */
public final class t4 {
  final ApplicationContextModule module;

  public t4(Context context) {
    module = new ApplicationContextModule(context);
  }
}
