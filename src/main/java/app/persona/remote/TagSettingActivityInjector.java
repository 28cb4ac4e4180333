/*
 * One void method takes the TagSettingActivity to inject.
 */
package app.persona.remote;

import cc.dralavo.qinkey.ui.component.tagSetting.TagSettingActivity;

public interface TagSettingActivityInjector {
  void injectTagSettingActivity(TagSettingActivity tagSettingActivity);
}
