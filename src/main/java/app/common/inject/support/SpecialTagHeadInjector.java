/*
 * Gives the activity component an inject overload for SpecialTagHeadActivity that delegates to
 * injectSpecialTagHeadActivity.
 */
package app.common.inject.support;

import cc.dralavo.qinkey.ui.component.tagSetting.specialTag.SpecialTagHeadActivity;

public interface SpecialTagHeadInjector {
  void injectSpecialTagHeadActivity(SpecialTagHeadActivity specialTagHeadActivity);

  default void inject(SpecialTagHeadActivity specialTagHeadActivity) {
    injectSpecialTagHeadActivity(specialTagHeadActivity);
  }
}
