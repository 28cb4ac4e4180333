/*
 * Declares the call that injects the dependencies of a LoveTagSettingActivity.
 */
package app.persona.remote;

import cc.dralavo.qinkey.ui.component.tagSetting.LoveTagSettingActivity;

public interface LoveTagSettingActivityInjector {
  void injectLoveTagSettingActivity(LoveTagSettingActivity loveTagSettingActivity);
}
