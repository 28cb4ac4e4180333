/*
 * Base view for the input containers that keeps the context and InputView for subclasses. refresh
 * forwards to the onRefresh hook. It always measures itself at the keyboard size from
 * DisplayConfig, whatever size the parent offers.
 */
package cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer

import android.annotation.SuppressLint
import android.content.Context
import android.widget.RelativeLayout
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.InputView
import app.persona.remote.DisplayConfig

@SuppressLint("ViewConstructor")
open class BaseContainer(context: Context, inputView: InputView) :
    RelativeLayout(context) {
    var mContext: Context
    var inputView: InputView

    init {
        this.mContext = context
        this.inputView = inputView
    }

    open fun refresh() {
        onRefresh()
    }

    // Hook for subclasses; does nothing by default
    open fun onRefresh() {

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val mainDisplayConfig = DisplayConfig
        val width: Int = mainDisplayConfig.getInstance().keyboardWidth
        val height: Int = mainDisplayConfig.getInstance().keyboardHeight
        // The parent's specs are replaced with EXACTLY specs, so RelativeLayout measures and lays
        // out its children within exactly the configured keyboard width and height.
        val widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        val heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
