package app.persona.remote;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/** Scoped provider: the wrapped provider runs once and its value is kept (Dagger's DoubleCheck). */
public final class vq {
  private vq() {}

  public static ex0 a(ex0 delegate) {
    Provider<Object> scoped = DoubleCheck.provider(delegate);
    return scoped::get;
  }
}
