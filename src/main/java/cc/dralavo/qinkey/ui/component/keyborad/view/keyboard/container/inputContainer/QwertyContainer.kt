/*
 * Builds a TextKeyboard lazily inside this RelativeLayout-based container and reloads its layout
 * by keyboardType on every refresh. The keyboard's key events go to inputView, which is set once
 * when the keyboard is created.
 */
package cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer

import android.annotation.SuppressLint
import android.content.Context
import android.widget.RelativeLayout
import app.persona.remote.KeyboardLayouts
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.InputView
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.TextKeyboard

/**
 * 按 skbValue 加载布局的 [TextKeyboard] 容器。
 *
 * 首次刷新时创建键盘并把按键事件交给 inputView，
 * 之后每次刷新都重新设置布局并重绘。
 */
@SuppressLint("ViewConstructor")
class QwertyContainer(
    context: Context?,
    inputView: InputView,
    skbValue: Int,
) : InputBaseContainer(context, inputView) {

    /** 键盘布局编号，取自构造参数 skbValue */
    var keyboardType: Int = skbValue

    override fun refresh() {
        // Creation and addView happen only once, so repeated refresh calls reuse the same keyboard
        // view.
        if (keyboard == null) {
            keyboard = TextKeyboard(context).also { kb ->
                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                )
                addView(kb, params)
                kb.setResponseKeyEvent(inputView)
            }
        }
        // keyboardType is read at each refresh, so a change to it takes effect on the next refresh
        // call.
        val layout = KeyboardLayouts.getInstance().getLayout(keyboardType)
        keyboard!!.setSoftKeyboard(layout)
        keyboard!!.invalidate()
    }
}
