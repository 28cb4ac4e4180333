package cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer

import android.annotation.SuppressLint
import android.content.Context
import android.widget.RelativeLayout
import app.persona.remote.KeyboardLayouts
import app.persona.remote.KeyboardModeManager
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.InputView
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.TextKeyboard

/** The nine-key pinyin keyboard. */
@SuppressLint("ViewConstructor")
class T9TextContainer(context: Context, inputView: InputView) : InputBaseContainer(context, inputView) {
    override fun refresh() {
        if (keyboard == null) {
            keyboard = TextKeyboard(context).also { kb ->
                addView(kb, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
                kb.setResponseKeyEvent(inputView)
            }
        }
        keyboard!!.setSoftKeyboard(KeyboardLayouts.getInstance().getLayout(KeyboardModeManager.MASK_SKB_LAYOUT_T9_PINYIN))
        keyboard!!.invalidate()
    }

    /** Shows the keys again after the composition was dropped. */
    fun resetInput() {
        refresh()
    }
}
