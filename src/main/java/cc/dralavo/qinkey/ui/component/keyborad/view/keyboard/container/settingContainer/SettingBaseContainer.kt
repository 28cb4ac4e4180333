/*
 * Base for the keyboard's settings pages: subclasses add their own content, call applyBackground
 * to take the current skin's keyboard background, and are always measured to the keyboard width
 * and the root keyboard view's height, whatever size the parent asks for.
 */
package cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.settingContainer

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import app.persona.remote.DisplayConfig
import app.persona.remote.SkinManager
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.InputView

/**
 * 设置模块各二级页面的基类容器
 *
 * 提供统一的背景应用和尺寸测量逻辑，
 * 保证所有设置页面的外观与键盘容器风格一致。
 *
 * @param mContext 宿主上下文
 * @param inputView InputView 引用，用于获取键盘尺寸
 */
open class SettingBaseContainer(
    var mContext: Context,
    var inputView: InputView
) : RelativeLayout(mContext) {

    /**
     * Empty hook; subclasses override it to redraw their content.
     */
    open fun refresh() {}


    open fun applyBackground() {
        val currentSkin = SkinManager.currentSkin
        setBackgroundResource(currentSkin.keyboardBackgroundResources)
    }

    // 宽度取键盘宽度，高度与键盘根视图一致
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = DisplayConfig.instance.keyboardWidth
        // Uses the last measured height of mSkbRoot, so this is 0 if that view has not been
        // measured yet.
        val heightSize = inputView.mSkbRoot.measuredHeight
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.EXACTLY)
        )
    }
}
