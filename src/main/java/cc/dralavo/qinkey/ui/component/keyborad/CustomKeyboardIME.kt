package cc.dralavo.qinkey.ui.component.keyborad

import android.content.res.Configuration
import android.inputmethodservice.InputMethodService
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.inputmethod.EditorInfo

import cc.dralavo.qinkey.databinding.LayoutKeyboardBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import q.i.n.k.AppLogger
import q.i.n.k.AppSettings
import q.i.n.k.ConfigTracker
import q.i.n.k.GamePackage
import q.i.n.k.PermissionHelper

class CustomKeyboardIME : InputMethodService() {
    companion object {
        const val TAG: String = "CustomKeyboardIME"
    }

    private var typingJob: Job? = null

    var keyboardBinding: LayoutKeyboardBinding? = null

    var pendingText = ""

    /**
     * Drops pending text, stops slow typing and empties the editor field.
     */
    fun reset() {
        pendingText = ""
        typingJob?.cancel()
        typingJob = null
        currentInputConnection?.deleteSurroundingText(Int.MAX_VALUE, Int.MAX_VALUE)
    }

    fun commitResult(resultText: String) {
        typingJob?.cancel()
        typingJob = null
        pendingText = resultText
        currentInputConnection?.let {
            // Clears all text on both sides of the cursor, so the result replaces the field
            // instead of being appended.
            it.deleteSurroundingText(Int.MAX_VALUE, Int.MAX_VALUE)
            val res = SpannableString(resultText)
            if (getEditorPackageName() == GamePackage.wzry.packageName) {
                // For this game package, TextAppearanceSpan gives the text a 45 px size. Other
                // editors get plain text.
                res.setSpan(
                    TextAppearanceSpan(
                        null, 0, 45,
                        null, null
                    ), 0,
                    res.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            it.commitText(res, 1)
        }
    }

    fun typeTextSlowly(resultText: String) {
        pendingText = ""
        // The previous job is cancelled before the field is cleared, so two jobs never type into
        // the same field.
        typingJob?.cancel()
        typingJob = null
        currentInputConnection?.deleteSurroundingText(Int.MAX_VALUE, Int.MAX_VALUE)
        // Set before typing starts so submitInput or onWindowHidden can put in the full text if
        // typing is interrupted.
        pendingText = resultText
        // Commits one character every 100 ms, so a 20-character text takes about 2 s.
        typingJob = GlobalScope.launch(Dispatchers.Main) {
            resultText.toCharArray().forEach {
                val res = SpannableString(it.toString())
                if (getEditorPackageName() == GamePackage.wzry.packageName) {
                    res.setSpan(
                        TextAppearanceSpan(
                            null, 0, 45,
                            null, null
                        ), 0,
                        res.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                currentInputConnection.commitText(res, 1)
                delay(100)
            }
            typingJob?.cancel()
            typingJob = null
        }
    }

    private fun initKeyboard() {
        PermissionHelper.ensureOverlayPermission(this)
    }

    fun deleteLastChar() {
        pendingText = ""
        typingJob?.cancel()
        typingJob = null
        // Nothing is deleted on an empty field. pendingText is cleared so a later submit does not
        // restore the removed text.
        if (getEditorText().length > 0) {
            currentInputConnection?.deleteSurroundingText(1, 0)
        }
    }

    fun getEditorPackageName(): String {
        return currentInputEditorInfo?.packageName ?: ""
    }

    fun getEditorText(): String {
        var res = ""
        currentInputConnection?.let {
            // Before-cursor, selected and after-cursor text joined make the whole field. The
            // selection is read on its own because neither side includes it. Empty when there is
            // no input connection.
            res += it.getTextBeforeCursor(Int.MAX_VALUE, 0)?.toString() ?: ""
            res += it.getSelectedText(0)?.toString() ?: ""
            res += it.getTextAfterCursor(Int.MAX_VALUE, 0)?.toString() ?: ""
        }

        return res
    }

    fun submitInput() {
        val packageName = getEditorPackageName()
        currentInputConnection?.let {
            val editorText = getEditorText()
            if (pendingText.isNotEmpty()) {
                // The field already matches the full target text, so only the send action is
                // needed.
                if (pendingText == editorText) {
                    it.performEditorAction(EditorInfo.IME_ACTION_SEND)
                } else {
                    if (pendingText.startsWith(editorText)) {
                        // Slow typing was cut short and the field holds a prefix of the target, so
                        // only the rest is committed. E.g. pending "hello", field "he" commits
                        // "llo".
                        it.commitText(pendingText.replaceFirst(editorText, ""), 1)
                    } else {
                        // The field differs from the target, so its whole content is replaced.
                        commitResult(pendingText)
                    }
                    // These game editors get DONE and all others get SEND, both only after the
                    // text is complete.
                    if (
                        packageName == GamePackage.wzry.packageName ||
                        packageName == GamePackage.hpjy.packageName
                    ) {
                        it.performEditorAction(EditorInfo.IME_ACTION_DONE)
                    } else {
                        it.performEditorAction(EditorInfo.IME_ACTION_SEND)
                    }
                }
            } else {
                if (editorText.isNotEmpty()) {
                    if (
                        packageName == GamePackage.wzry.packageName ||
                        packageName == GamePackage.hpjy.packageName
                    ) {
                        it.performEditorAction(EditorInfo.IME_ACTION_DONE)
                    } else {
                        it.performEditorAction(EditorInfo.IME_ACTION_SEND)
                    }
                } else {
                    // Nothing to send and nothing pending, so the keyboard just hides.
                    requestHideSelf(0)
                }
            }

            pendingText = ""
            typingJob?.cancel()
            typingJob = null
        }
    }

    val isEditorEmpty: Boolean
        get() = getEditorText().isEmpty()

    override fun onBindInput() {
        super.onBindInput()
        AppLogger.log(TAG, "onBindInput")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        AppLogger.log(TAG, "onConfigurationChanged")

        AppLogger.log(TAG, "last config: ${ConfigTracker.lastConfig()}")
        AppLogger.log(TAG, "new config: $newConfig")

        ConfigTracker.record(
            newConfig,
            this@CustomKeyboardIME
        )

        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        AppLogger.log(TAG, "onCreate")
        AppSettings.attach(this)
        super.onCreate()
    }

    override fun onCreateInputView(): View {
        AppLogger.log(TAG, " onCreateInputView")
        initKeyboard()
        ConfigTracker.record(
            resources.configuration,
            this@CustomKeyboardIME
        )

        keyboardBinding = LayoutKeyboardBinding.inflate(layoutInflater)
        keyboardBinding?.root?.attachService(this)
        return keyboardBinding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.log(TAG, "onDestroy")
    }

    override fun onEvaluateFullscreenMode(): Boolean {
        AppLogger.log(TAG, "onEvaluateFullscreenMode")
        // Never fullscreen, even in landscape.
        return false
    }

    override fun onFinishInput() {
        super.onFinishInput()
        AppLogger.log(TAG, "onFinishInput")
    }

    override fun onFinishInputView(finishingInput: Boolean) {
        super.onFinishInputView(finishingInput)
        AppLogger.log(TAG, "onFinishInputView")
        keyboardBinding?.root?.refreshKeyboards()
    }

    override fun onShowInputRequested(flags: Int, configChange: Boolean): Boolean {
        AppLogger.log(TAG, "onShowInputRequested $flags")
        return super.onShowInputRequested(flags, configChange)
    }

    override fun onStartInput(attribute: EditorInfo?, restarting: Boolean) {
        super.onStartInput(attribute, restarting)
        AppLogger.log(TAG, "onStartInput")
    }

    override fun onStartInputView(info: EditorInfo?, restarting: Boolean) {
        super.onStartInputView(info, restarting)
        AppLogger.log(TAG, "onStartInputView")
    }

    override fun onUnbindInput() {
        super.onUnbindInput()
        AppLogger.log(TAG, "onUnbindInput")
    }

    override fun onWindowHidden() {
        super.onWindowHidden()
        AppLogger.log(TAG, "onWindowHidden")
        if (!isInputViewShown) {

            AppLogger.log(TAG, "onWindowHidden")
            // The keyboard went away with typing unfinished, so the full pending text is committed
            // and the field is not left partial.
            if (pendingText.isNotEmpty()) {
                commitResult(pendingText)
            }

            pendingText = ""
            typingJob?.cancel()
            typingJob = null
        }
    }

    override fun onWindowShown() {
        super.onWindowShown()
        AppLogger.log(TAG, "onWindowShown")
        keyboardBinding?.root?.onForegroundPackageChanged(
            getEditorPackageName(),
        )
    }

    override fun requestHideSelf(flags: Int) {
        AppLogger.log(TAG, "requestHideSelf $flags")
        super.requestHideSelf(flags)
    }
}
