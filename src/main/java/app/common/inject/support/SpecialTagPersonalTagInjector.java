/*
 * Gives the activity component an inject overload for SpecialTagPersonalTagActivity that delegates
 * to injectSpecialTagPersonalTagActivity.
 */
package app.common.inject.support;

import cc.dralavo.qinkey.ui.component.tagSetting.specialTag.SpecialTagPersonalTagActivity;

public interface SpecialTagPersonalTagInjector {
  void injectSpecialTagPersonalTagActivity(SpecialTagPersonalTagActivity specialTagPersonalTagActivity);

  default void inject(SpecialTagPersonalTagActivity specialTagPersonalTagActivity) {
    injectSpecialTagPersonalTagActivity(specialTagPersonalTagActivity);
  }
}
