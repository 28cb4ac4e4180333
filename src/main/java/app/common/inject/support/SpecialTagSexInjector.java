/*
 * Gives the activity component an inject overload for SpecialTagSexActivity that delegates to
 * injectSpecialTagSexActivity.
 */
package app.common.inject.support;

import cc.dralavo.qinkey.ui.component.tagSetting.specialTag.SpecialTagSexActivity;

public interface SpecialTagSexInjector {
  void injectSpecialTagSexActivity(SpecialTagSexActivity specialTagSexActivity);

  default void inject(SpecialTagSexActivity specialTagSexActivity) {
    injectSpecialTagSexActivity(specialTagSexActivity);
  }
}
