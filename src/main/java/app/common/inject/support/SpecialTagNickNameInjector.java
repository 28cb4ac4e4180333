/*
 * Gives the activity component an inject overload for SpecialTagNickNameActivity that delegates to
 * injectSpecialTagNickNameActivity.
 */
package app.common.inject.support;

import cc.dralavo.qinkey.ui.component.tagSetting.specialTag.SpecialTagNickNameActivity;

public interface SpecialTagNickNameInjector {
  void injectSpecialTagNickNameActivity(SpecialTagNickNameActivity specialTagNickNameActivity);

  default void inject(SpecialTagNickNameActivity specialTagNickNameActivity) {
    injectSpecialTagNickNameActivity(specialTagNickNameActivity);
  }
}
