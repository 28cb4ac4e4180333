package app.persona.remote

import android.content.Context
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.InputView
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.settingContainer.SettingContainerManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal object InputViewLauncher {

    /**
     * The four tasks differ only in the page they open. Each waits 100 ms in the service scope
     * before navigating.
     */
    fun runTaskOne(context: Context, inputView: InputView) {
        inputView.apply {
            service.scope.launch(Dispatchers.Main) {
                delay(100L)
                PageNavigator.openHomeTab(context)
            }
        }
    }

    fun runTaskTwo(context: Context, inputView: InputView) {
        inputView.apply {
            service.scope.launch(Dispatchers.Main) {
                delay(100L)
                PageNavigator.openHomeTabAlt(context)
            }
        }
    }

    fun runTaskThree(context: Context, inputView: InputView) {
        inputView.apply {
            service.scope.launch(Dispatchers.Main) {
                delay(100L)
                // newActivityFlag = true marks that this page was opened from the keyboard.
                PageNavigator.openTagSetting(context, newActivityFlag = true)
            }
        }
    }

    fun runTaskFour(context: Context, inputView: InputView) {
        inputView.apply {
            service.scope.launch(Dispatchers.Main) {
                delay(100L)
                PageNavigator.openChangeSkin(context, newActivityFlag = true)
            }
        }

    }

    /** The home page's second tab (the user's own page). */
    fun openMinePage(context: Context, inputView: InputView) = runTaskTwo(context, inputView)

    /** The persona settings page. */
    fun openPersonalFlagPage(context: Context, inputView: InputView) = runTaskThree(context, inputView)

    /** Adding a persona to the keyboard opens the persona settings page. */
    fun open(context: Context, inputView: InputView) = runTaskThree(context, inputView)

    fun openSkinPage(context: Context, inputView: InputView) = runTaskFour(context, inputView)

    /** The keyboard's own settings grid. */
    fun openSettings(context: Context, inputView: InputView) {
        SettingContainerManager.instance.show(SettingContainerManager.Page.Setting)
    }
}
