/*
 * Container holding an optional TextKeyboard. resetKeyboard refreshes its special keys and needs
 * keyboard to be set first, because it reads it with !!. InputViewParent calls it whenever such a
 * container is shown.
 */
package cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer

import android.annotation.SuppressLint
import android.content.Context
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.InputView
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.TextKeyboard

@SuppressLint("ViewConstructor")
open class InputBaseContainer(context: Context?, inputView: InputView) :
    BaseContainer(context!!, inputView) {
    var keyboard: TextKeyboard? = null

    fun resetKeyboard() {
        keyboard!!.refreshSpecialKeys()
    }
}
