/*
 * Maps each SkbMenuMode chosen from the keyboard menu to one action: hiding the input view,
 * changing keyboard or chat mode through KeyboardModeManager, opening a settings page, launching a
 * task, or showing the candidates container. Any mode not listed falls through to no action.
 */
package cc.dralavo.qinkey.ui.component.keyborad.view.keyboard

import app.persona.remote.InputViewLauncher
import app.persona.remote.KeyboardModeManager
import app.persona.remote.PersonalFlagType
import app.persona.remote.SkbMenuMode
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer.CandidatesContainer
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.settingContainer.SettingContainerManager

object SkbMenuHandler {
    @JvmStatic
    fun handleMenuMode(inputView: InputView, skbMenuMode: SkbMenuMode) {
        when(skbMenuMode) {
            SkbMenuMode.CloseSKB -> inputView.hideSelf()

            SkbMenuMode.SwitchNormalInputMethod -> KeyboardModeManager.restoreQinKeyMode()
            SkbMenuMode.SwitchQinKeyFlagBNH -> KeyboardModeManager.applyChatType(PersonalFlagType.BNH)
            SkbMenuMode.SwitchQinKeyFlagBRS -> KeyboardModeManager.applyChatType(PersonalFlagType.BRS)
            SkbMenuMode.SwitchQinKeyStart -> SettingContainerManager.current().show(SettingContainerManager.Page.Start)
            SkbMenuMode.SwitchQinKeyFlagHeart -> InputViewLauncher.runTaskOne(inputView.context, inputView)
            // The container is read back after switching and refreshed only if it is a
            // CandidatesContainer, so a switch that yields another container type does nothing
            // more.
            SkbMenuMode.CandidatesMore -> {
                val manager = KeyboardHolder.instance
                manager.switchContainer(KeyboardHolder.ContainerType.CANDIDATES)
                val container = manager.currentContainer
                if (container is CandidatesContainer) {
                    container.refreshCandidates()
                }
            }

            SkbMenuMode.MoreSetting -> SettingContainerManager.current().show(SettingContainerManager.Page.Setting)

            else -> {}
        }
    }
}
