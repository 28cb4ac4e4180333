/*
 * Gives the activity component an inject overload for SpecialTagHobbyActivity that delegates to
 * injectSpecialTagHobbyActivity.
 */
package app.common.inject.support;

import cc.dralavo.qinkey.ui.component.tagSetting.specialTag.SpecialTagHobbyActivity;

public interface SpecialTagHobbyInjector {
  void injectSpecialTagHobbyActivity(SpecialTagHobbyActivity specialTagHobbyActivity);

  default void inject(SpecialTagHobbyActivity specialTagHobbyActivity) {
    injectSpecialTagHobbyActivity(specialTagHobbyActivity);
  }
}
