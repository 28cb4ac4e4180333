/*
 * Each static method assigns one repository to the matching field of the given ImeService, with no
 * null check. Method and field names differ: injectUserDataSource fills loginRepository, and
 * injectPaymentDataSource fills payRepository.
 */
package app.persona.remote;

import cc.dralavo.qinkey.ui.component.keyborad.service.ImeService;

/** Sets ImeService's @Inject fields. */
public final class ImeServiceInjector {
  private ImeServiceInjector() {}

  public static void injectPaymentDataSource(ImeService instance, PayRepository payRepository) {
    instance.payRepository = payRepository;
  }

  public static void injectContentDataSource(ImeService instance, ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectPersonaDataSource(ImeService instance, ChatRepository chatRepository) {
    instance.chatRepository = chatRepository;
  }

  public static void injectUserDataSource(ImeService instance, UserRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }
}
