/*
 * Gives the activity component an inject overload for SpecialTagListActivity that delegates to
 * injectSpecialTagListActivity.
 */
package app.common.inject.support;

import cc.dralavo.qinkey.ui.component.tagSetting.specialTag.SpecialTagListActivity;

public interface SpecialTagListInjector {
  void injectSpecialTagListActivity(SpecialTagListActivity specialTagListActivity);

  default void inject(SpecialTagListActivity specialTagListActivity) {
    injectSpecialTagListActivity(specialTagListActivity);
  }
}
