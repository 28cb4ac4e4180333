/*
 * Declares one void method receiving the TagSettingFragment to inject.
 */
package app.persona.remote;

import cc.dralavo.qinkey.ui.component.tagSetting.TagSettingFragment;

public interface TagSettingFragmentInjector {
  void injectTagSettingFragment(TagSettingFragment tagSettingFragment);
}
