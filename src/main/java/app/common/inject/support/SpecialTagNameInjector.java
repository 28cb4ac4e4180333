/*
 * Gives the activity component an inject overload for SpecialTagNameActivity that delegates to
 * injectSpecialTagNameActivity.
 */
package app.common.inject.support;

import cc.dralavo.qinkey.ui.component.tagSetting.specialTag.SpecialTagNameActivity;

public interface SpecialTagNameInjector {
  void injectSpecialTagNameActivity(SpecialTagNameActivity specialTagNameActivity);

  default void inject(SpecialTagNameActivity specialTagNameActivity) {
    injectSpecialTagNameActivity(specialTagNameActivity);
  }
}
