/*
 * A single shared manager that lays full-size pages over the keyboard area of the attached
 * InputView and keeps them as a stack. Each page type is built once and cached. show puts a page
 * on top, goBack removes the top one, and dismiss removes them all while keeping the cache.
 */
package cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.settingContainer

import android.view.View
import android.widget.RelativeLayout
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.InputView

/**
 * Shows the keyboard's full-size pages (settings, pinyin choice, opening lines, chat helpers) over
 * the keyboard, keeps the pages opened one over another, and goes back through them.
 */
class SettingContainerManager private constructor() {
    enum class Page { Setting, PinYin, Start, ChatTop, ChatSecond }

    private var inputView: InputView? = null
    /**
     * The cache of built pages, one per type; only attach with a new InputView clears it.
     */
    val containers = HashMap<Page, SettingBaseContainer>()
    private val shown = ArrayList<SettingBaseContainer>()

    fun attach(inputView: InputView) {
        if (this.inputView !== inputView) {
            // Runs while the old InputView is still stored, so its pages are removed from that
            // view before the swap.
            reset()
            containers.clear()
        }
        this.inputView = inputView
    }

    /** The page on top, or null when only the keyboard shows. */
    val currentPage: SettingBaseContainer? get() = shown.lastOrNull()

    fun show(page: Page) {
        val view = inputView ?: return
        val container = containers.getOrPut(page) {
            when (page) {
                Page.Setting -> SettingContainer(view.context, view)
                Page.PinYin -> SettingPinYinInputMethodContainer(view.context, view)
                Page.Start -> StartContainer(view.context, view)
                Page.ChatTop -> ChatTopContainer(view.context, view)
                Page.ChatSecond -> ChatSecondContainer(view.context, view)
            }
        }
        // A page already on the stack moves to the top: with [Setting, PinYin], show(Setting)
        // gives [PinYin, Setting].
        shown.remove(container)
        (container.parent as? android.view.ViewGroup)?.removeView(container)
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        // Aligning top and bottom with mSkbRoot makes the page cover only the keys' area, not the
        // whole input view.
        params.addRule(RelativeLayout.ALIGN_TOP, view.mSkbRoot.id)
        params.addRule(RelativeLayout.ALIGN_BOTTOM, view.mSkbRoot.id)
        view.addView(container, params)
        container.visibility = View.VISIBLE
        container.refresh()
        shown.add(container)
    }

    /** Closes the page on top and shows the one below it, or the keyboard. */
    fun goBack() {
        val top = shown.removeLastOrNull() ?: return
        // The page below was never removed, so it shows again without being refreshed.
        inputView?.removeView(top)
    }

    /** Closes every page. */
    fun dismiss() {
        shown.forEach { inputView?.removeView(it) }
        shown.clear()
    }

    fun reset() {
        dismiss()
    }

    companion object {
        @get:JvmName("instance")
        val instance: SettingContainerManager by lazy { SettingContainerManager() }

        fun getInstance(): SettingContainerManager = instance

        fun current(): SettingContainerManager = instance
    }
}
