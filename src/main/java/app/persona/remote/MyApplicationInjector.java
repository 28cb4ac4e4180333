/*
 * Assigns the given ConfigRepository to MyApplication's configRepository field as it is, with no
 * null check; the method name and the field name differ.
 */
package app.persona.remote;

import cc.dralavo.qinkey.app.MyApplication;

/** Sets MyApplication's @Inject field. */
public final class MyApplicationInjector {
  private MyApplicationInjector() {}

  public static void injectContentDataSource(MyApplication instance, ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }
}
