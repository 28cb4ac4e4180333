/*
 * Gives the activity component an inject overload for SpecialTagDetailActivity that delegates to
 * injectSpecialTagDetailActivity.
 */
package app.common.inject.support;

import cc.dralavo.qinkey.ui.component.tagSetting.specialTag.SpecialTagDetailActivity;

public interface SpecialTagDetailInjector {
  void injectSpecialTagDetailActivity(SpecialTagDetailActivity specialTagDetailActivity);

  default void inject(SpecialTagDetailActivity specialTagDetailActivity) {
    injectSpecialTagDetailActivity(specialTagDetailActivity);
  }
}
