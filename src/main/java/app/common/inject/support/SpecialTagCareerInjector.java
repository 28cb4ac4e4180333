/*
 * Gives the activity component an inject overload for SpecialTagCareerActivity that delegates to
 * injectSpecialTagCareerActivity.
 */
package app.common.inject.support;

import cc.dralavo.qinkey.ui.component.tagSetting.specialTag.SpecialTagCareerActivity;

public interface SpecialTagCareerInjector {
  void injectSpecialTagCareerActivity(SpecialTagCareerActivity specialTagCareerActivity);

  default void inject(SpecialTagCareerActivity specialTagCareerActivity) {
    injectSpecialTagCareerActivity(specialTagCareerActivity);
  }
}
