/*
 * Android input method service that hosts the keyboard's InputView and passes framework events on
 * to it: selection changes, window show and hide, start of input and hardware key-ups. The view is
 * lateinit and is created only in onCreateInputView, so most handlers check that it exists before
 * using it. Skin changes reach the view through a listener that is added in onCreate and removed
 * in onDestroy. After a configuration change, a delayed main-thread job refreshes display metrics
 * and layout caches, then re-applies the current layout.
 */
package cc.dralavo.qinkey.ui.component.keyborad.service

import android.content.res.Configuration
import android.inputmethodservice.InputMethodService
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import cc.dralavo.qinkey.ui.component.keyborad.data.emojicon.YuyanEmojiCompat
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.InputView
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.KeyboardHolder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.persona.remote.ChatRepository
import app.persona.remote.ConfigRepository
import app.persona.remote.DisplayConfig
import app.persona.remote.KeyboardLayouts
import app.persona.remote.KeyboardModeManager
import app.persona.remote.Logger
import app.persona.remote.PayRepository
import app.persona.remote.SkinManager
import app.persona.remote.Theme
import app.persona.remote.UserRepository
import app.persona.remote.UserSession

@AndroidEntryPoint(InputMethodService::class)
class ImeService : Hilt_ImeService() {
    /**
     * Assigned only in onCreateInputView. Each call there replaces the previous view.
     */
    private lateinit var mInputView: InputView

    @Inject
    lateinit var payRepository: PayRepository

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var chatRepository: ChatRepository

    @Inject
    lateinit var loginRepository: UserRepository

    /**
     * Cancelled first thing in onDestroy, so any work launched on it stops with the service.
     */
    val scope: CoroutineScope = CoroutineScope(
        Dispatchers.IO +
                CoroutineName("QinKeyIME"),
    )

    /** 当前窗口是否已显示 */
    private var windowShown = false

    /**
     * Forcing MATCH_PARENT makes the view fill the whole input window. onComputeInsets then marks
     * only the region from the keyboard root down as content. If the view has no layout params,
     * the height is left as it is.
     */
    override fun setInputView(view: View) {
        super.setInputView(view)
        val params = view.layoutParams ?: return
        if (params.height != ViewGroup.LayoutParams.MATCH_PARENT) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Reassigning the params triggers a relayout, and this only happens when the height
            // actually changes.
            view.layoutParams = params
        }
    }

    /** 监听皮肤变化事件 */
    private val eventListener = SkinManager.SkinChangeListener { theme ->
        refreshInputView(theme)
    }

    /**
     * A skin change that arrives before onCreateInputView is dropped, because there is no view to
     * restyle yet.
     */
    private fun refreshInputView(theme: Theme) {
        if (::mInputView.isInitialized) {
            mInputView.applyTheme()
        }
    }

    override fun onBindInput() {
        super.onBindInput()
        Logger.log(TAG, "onBindInput")
    }

    /** 选区或光标位置变化时，把新的选区通知输入视图 */
    override fun onUpdateSelection(
        oldSelStart: Int,
        oldSelEnd: Int,
        newSelStart: Int,
        newSelEnd: Int,
        candidatesStart: Int,
        candidatesEnd: Int
    ) {
        super.onUpdateSelection(
            oldSelStart,
            oldSelEnd,
            newSelStart,
            newSelEnd,
            candidatesStart,
            candidatesEnd,
        )
        // Only the new bounds are passed on. Equal start and end means a bare cursor with no
        // selection.
        if (::mInputView.isInitialized) {
            mInputView.onSelectionChanged(newSelStart, newSelEnd)
        }
    }

    /** 创建键盘的输入视图 */
    override fun onCreateInputView(): View? {
        Logger.log(TAG, " onCreateInputView")
        mInputView = InputView(baseContext, this)
        return mInputView
    }

    override fun onCreate() {
        Logger.log(TAG, "onCreate")

        // The session is loaded before the skin listener is added and before super.onCreate runs.
        UserSession.loadSession(this)

        SkinManager.addListener(eventListener)
        // Hilt injects the @Inject repositories inside the generated base class's onCreate, so
        // they are not usable before this call.
        super.onCreate()
    }

    /**
     * Example: if the keyboard root sits at y=600 in the window, content and visible tops are both
     * 600. With TOUCHABLE_INSETS_CONTENT, touches above y=600 fall through to the app below.
     */
    override fun onComputeInsets(outInsets: InputMethodService.Insets) {
        if (!::mInputView.isInitialized) return
        val location = IntArray(2)

        mInputView.mSkbRoot.getLocationInWindow(location)
        val mainInputViewTop = location[1] // root y

        outInsets.apply {
            // 内容区域从键盘根视图顶部开始
            contentTopInsets = mainInputViewTop
            visibleTopInsets = mainInputViewTop
            // 触摸区域类型 TOUCHABLE_INSETS_CONTENT
            touchableInsets = InputMethodService.Insets.TOUCHABLE_INSETS_CONTENT
            // The touchable region is read only in TOUCHABLE_INSETS_REGION mode. It is cleared so
            // no stale region is left behind.
            touchableRegion.setEmpty()
        }
    }

    /** 当前编辑框所属应用的包名，无则为空串 */
    val targetPackageName: String
        get() = currentInputEditorInfo?.packageName ?: ""

    /** 光标前文字、选中文字与光标后文字拼接而成的编辑框文本 */
    val editorText: String
        get() {
            // With no connection the result is "". Int.MAX_VALUE asks for all text, although an
            // editor may return less. Example: "a[bc]d" gives before "a", selected "bc" and after
            // "d", which join to "abcd".
            val conn = currentInputConnection ?: return ""
            val before = conn.getTextBeforeCursor(Int.MAX_VALUE, 0) ?: ""
            val selected = conn.getSelectedText(0) ?: ""
            val after = conn.getTextAfterCursor(Int.MAX_VALUE, 0) ?: ""
            return "$before$selected$after"
        }

    override fun onConfigurationChanged(newConfig: Configuration) {
        Logger.log(TAG, "onConfigurationChanged")
        Logger.log(TAG, "new config: $newConfig")
        super.onConfigurationChanged(newConfig)

        CoroutineScope(Dispatchers.Main).launch {
            // 等待 200 ms 后再刷新显示参数和键盘布局缓存
            delay(200)
            // Display metrics are refreshed before the layout caches are cleared, so the layout
            // chosen afterwards is built from the new metrics.
            DisplayConfig.instance.refresh()
            KeyboardLayouts.getInstance().clearCache()
            KeyboardHolder.getInstance().apply {
                clearContainers()
                // A fresh layout is applied only once a view exists. Otherwise only the caches are
                // cleared.
                if (this@ImeService::mInputView.isInitialized) {
                    // Runs on Dispatchers.Main because it works on keyboard views.
                    switchLayout(KeyboardModeManager.skbLayout)
                }
            }
        }
    }

    override fun onDestroy() {
        // The scope is cancelled before the framework teardown and before the view is told input
        // has finished.
        scope.cancel()
        super.onDestroy()
        if (::mInputView.isInitialized) {
            mInputView.onFinishInput()
        }
        // Removing the listener means SkinManager no longer calls back into a destroyed service.
        SkinManager.removeListener(eventListener)
        Logger.log(TAG, "onDestroy")
    }

    override fun onStartInput(attribute: EditorInfo?, restarting: Boolean) {
        super.onStartInput(attribute, restarting)
        Logger.log(TAG, "onStartInput")
    }

    /** 初始化编辑器 */
    override fun onStartInputView(editorInfo: EditorInfo, restarting: Boolean) {
        Logger.log(TAG, " onStartInputView")
        // Emoji support is prepared for this editor before the view starts input.
        YuyanEmojiCompat.prepare(editorInfo) // 初始化 Emoji

        // There is no isInitialized check here, so this relies on the framework having already
        // called onCreateInputView.
        mInputView.onStartInput(editorInfo)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 输入视图显示时吞掉非重复的按下事件
        if (event.repeatCount != 0) {
            // Auto-repeat presses always go to the framework.
            return super.onKeyDown(keyCode, event)
        }
        if (isInputViewShown &&
            keyCode != KeyEvent.KEYCODE_VOLUME_UP &&
            keyCode != KeyEvent.KEYCODE_VOLUME_DOWN
        ) {
            // The first press is consumed here, so the matching key-up reaches handleKey in
            // onKeyUp. Volume presses go to the framework.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return if (isInputViewShown) {
            // The view gets the key-up first. If it returns false, the framework's onKeyUp handles
            // the event. Volume key-ups also reach the view.
            mInputView.handleKeyEvent(event) || super.onKeyUp(keyCode, event)
        } else {
            super.onKeyUp(keyCode, event)
        }
    }

    override fun onShowInputRequested(flags: Int, configChange: Boolean): Boolean {
        Logger.log(TAG, "onShowInputRequested $flags")
        return super.onShowInputRequested(flags, configChange)
    }

    override fun onEvaluateFullscreenMode(): Boolean {
        Logger.log(TAG, "onEvaluateFullscreenMode")
        // Always false, so the keyboard never switches to fullscreen extract mode, including in
        // landscape.
        return false
    }

    override fun onUnbindInput() {
        super.onUnbindInput()
        Logger.log(TAG, "onUnbindInput")
    }

    /** 窗口显示时通知输入视图，已显示时不重复处理 */
    override fun onWindowShown() {
        Logger.log(TAG, "onWindowShown")
        // Repeated show callbacks are ignored until onWindowHidden resets the flag.
        if (windowShown) {
            return
        }
        windowShown = true
        if (::mInputView.isInitialized) {
            mInputView.onWindowShown()
        }
        super.onWindowShown()
    }

    /** 窗口隐藏时通知输入视图 */
    override fun onWindowHidden() {
        Logger.log(TAG, "onWindowHidden")
        windowShown = false
        if (::mInputView.isInitialized) {
            // Hiding the window tells the view that input has finished, the same call that
            // onDestroy makes.
            mInputView.onFinishInput()
        }
        super.onWindowHidden()
    }

    override fun requestHideSelf(flags: Int) {
        Logger.log(TAG, "requestHideSelf $flags")
        super.requestHideSelf(flags)
    }

    override fun onFinishInput() {
        super.onFinishInput()
        Logger.log(TAG, "onFinishInput")
    }

    override fun onFinishInputView(finishingInput: Boolean) {
        super.onFinishInputView(finishingInput)
        Logger.log(TAG, "onFinishInputView")
    }

    companion object {
        /**
         * Used as the tag for every log line this service writes.
         */
        const val TAG = "CustomKeyboardIME"
    }
}
