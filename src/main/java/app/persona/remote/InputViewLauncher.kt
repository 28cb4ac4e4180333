package app.persona.remote

import android.content.Context
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.InputView

internal object InputViewLauncher {

    /**
     * The four tasks differ only in the page they open. Each calls message(100L) in the service
     * scope before navigating.
     */
    fun runTaskOne(context: Context, inputView: InputView) {
        inputView.apply {
            service.scope().runActor(CoroutineOptions.getDefaultOptions()) {
                message(100L)
                PageNavigator.openHomeTab(context)
            }
        }
    }

    fun runTaskTwo(context: Context, inputView: InputView) {
        inputView.apply {
            service.scope().runActor(CoroutineOptions.getDefaultOptions()) {
                message(100L)
                PageNavigator.openHomeTabAlt(context)
            }
        }
    }

    fun runTaskThree(context: Context, inputView: InputView) {
        inputView.apply {
            service.scope().runActor(CoroutineOptions.getDefaultOptions()) {
                message(100L)
                // isKeyboard = true marks that this page was opened from the keyboard.
                PageNavigator.openTagSetting(context, isKeyboard = true)
            }
        }
    }

    fun runTaskFour(context: Context, inputView: InputView) {
        inputView.apply {
            service.scope().runActor(CoroutineOptions.getDefaultOptions()) {
                message(100L)
                PageNavigator.openChangeSkin(context, isKeyboard = true)
            }
        }

    }

}
