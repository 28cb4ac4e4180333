/*
 * Writes generated text into the focused editor of another app, either all at once or one
 * character every 100 ms, and later sends it with an editor action. pendingText holds the full
 * text last handed to the editor, and typingJob holds the running one-character-at-a-time
 * coroutine. The writing and sending methods each cancel typingJob first, so only one write is in
 * progress at a time. submitInput compares pendingText with the editor's whole content to finish a
 * partial write before sending. The inflated layout root gets this service through attachService
 * and is told when the window is shown and when the input view finishes.
 */
package cc.dralavo.qinkey.ui.component.keyborad

import android.content.res.Configuration
import android.inputmethodservice.InputMethodService
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.inputmethod.EditorInfo

import cc.dralavo.qinkey.databinding.LayoutKeyboardBinding
import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.persona.remote.AppPackages
import app.persona.remote.DisplayConfig
import app.persona.remote.InputPermissionHelper
import app.persona.remote.Logger
import app.persona.remote.UserSession

@AndroidEntryPoint(InputMethodService::class)
class CustomKeyboardIME : Hilt_CustomKeyboardIME() {
    companion object {
        const val TAG: String = "CustomKeyboardIME"
    }

    /**
     * Coroutine started by typeTextSlowly; it is null whenever no slow typing is running.
     */
    private var typingJob: Job? = null

    var keyboardBinding: LayoutKeyboardBinding? = null

    /**
     * An empty value means nothing is waiting to be sent; submitInput and onWindowHidden read it
     * to tell a finished write from a partial one.
     */
    var pendingText = ""

    fun reset() {
        pendingText = ""
        typingJob?.cancel()
        typingJob = null
        // Passing Int.MAX_VALUE on both sides asks the editor to drop all text before and after
        // the cursor.
        currentInputConnection?.deleteSurroundingText(Int.MAX_VALUE, Int.MAX_VALUE)
    }

    fun commitResult(resultText: String) {
        typingJob?.cancel()
        typingJob = null
        // Set before writing, so a later submitInput sees pendingText equal to the editor content
        // and only sends.
        pendingText = resultText
        currentInputConnection?.let {
            it.deleteSurroundingText(Int.MAX_VALUE, Int.MAX_VALUE)
            val res = SpannableString(resultText)
            // When the editor belongs to the AppPackages.wzry package, a TextAppearanceSpan with
            // style 0 and text size 45 covers the whole text.
            if (getEditorPackageName() == AppPackages.wzry.packageName) {
                res.setSpan(
                    TextAppearanceSpan(
                        null, 0, 45,
                        null, null
                    ), 0,
                    res.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // A newCursorPosition of 1 leaves the cursor right after the committed text.
            it.commitText(res, 1)
        }
    }

    fun typeTextSlowly(resultText: String) {
        pendingText = ""
        typingJob?.cancel()
        typingJob = null
        currentInputConnection?.deleteSurroundingText(Int.MAX_VALUE, Int.MAX_VALUE)
        // The full text is stored before any character is typed, so if the window hides
        // mid-typing, onWindowHidden can still commit all of it.
        pendingText = resultText
        // Runs on the main thread and commits each character separately, then waits 100 ms;
        // "hello" takes about 500 ms, and cancelling the job stops it at the next delay.
        typingJob = GlobalScope.launch(Dispatchers.Main) {
            resultText.toCharArray().forEach {
                val res = SpannableString(it.toString())
                if (getEditorPackageName() == AppPackages.wzry.packageName) {
                    res.setSpan(
                        TextAppearanceSpan(
                            null, 0, 45,
                            null, null
                        ), 0,
                        res.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                currentInputConnection?.commitText(res, 1)
                delay(100)
            }
            // After the last character the job clears its own reference, so onWindowHidden no
            // longer sees an active job.
            typingJob?.cancel()
            typingJob = null
        }
    }

    private fun initKeyboard() {
        InputPermissionHelper.ensureOverlayPermission(this)
    }

    fun deleteLastChar() {
        pendingText = ""
        typingJob?.cancel()
        typingJob = null
        // Removes one character before the cursor, and only when the editor holds any text.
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
            // Editor content is rebuilt as text before the cursor, then the selection, then text
            // after it; any piece that comes back null counts as empty.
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
            // Example: pendingText "hello" with the editor showing "he" after cut-short slow
            // typing takes the startsWith branch, which commits only "llo" and then runs the
            // editor action.
            if (pendingText.isNotEmpty()) {
                if (pendingText == editorText) {
                    it.performEditorAction(EditorInfo.IME_ACTION_SEND)
                } else {
                    if (pendingText.startsWith(editorText)) {
                        // Since startsWith held, the first occurrence of editorText is the prefix,
                        // so this removes exactly the text already typed.
                        it.commitText(pendingText.replaceFirst(editorText, ""), 1)
                    } else {
                        commitResult(pendingText)
                    }
                    // The two packages in this check get IME_ACTION_DONE; every other app gets
                    // IME_ACTION_SEND.
                    if (
                        packageName == AppPackages.wzry.packageName ||
                        packageName == AppPackages.hpjy.packageName
                    ) {
                        it.performEditorAction(EditorInfo.IME_ACTION_DONE)
                    } else {
                        it.performEditorAction(EditorInfo.IME_ACTION_SEND)
                    }
                }
            } else {
                if (editorText.isNotEmpty()) {
                    if (
                        packageName == AppPackages.wzry.packageName ||
                        packageName == AppPackages.hpjy.packageName
                    ) {
                        it.performEditorAction(EditorInfo.IME_ACTION_DONE)
                    } else {
                        it.performEditorAction(EditorInfo.IME_ACTION_SEND)
                    }
                } else {
                    // With nothing pending and an empty editor, the keyboard hides instead of
                    // sending.
                    requestHideSelf(0)
                }
            }

            // Pending state and any typing are cleared after every submit, whichever branch ran.
            pendingText = ""
            typingJob?.cancel()
            typingJob = null
        }
    }

    val isEditorEmpty: Boolean
        get() = getEditorText().isEmpty()

    override fun onBindInput() {
        super.onBindInput()
        Logger.log(TAG, "onBindInput")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        Logger.log(TAG, "onConfigurationChanged")

        Logger.log(TAG, "new config: $newConfig")

        // Display metrics are refreshed before the framework handles the new configuration.
        DisplayConfig.instance.refresh()

        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        Logger.log(TAG, "onCreate")
        // The user session is loaded before super.onCreate runs.
        UserSession.loadSession(this)
        super.onCreate()
    }

    override fun onCreateInputView(): View {
        Logger.log(TAG, " onCreateInputView")
        initKeyboard()
        DisplayConfig.instance.refresh()

        keyboardBinding = LayoutKeyboardBinding.inflate(layoutInflater)
        // The layout root is the keyboard view, and attachService hands it this service so its key
        // handlers can call back here.
        keyboardBinding?.root?.attachService(this)
        return keyboardBinding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.log(TAG, "onDestroy")
    }

    override fun onEvaluateFullscreenMode(): Boolean {
        Logger.log(TAG, "onEvaluateFullscreenMode")
        // Returning false keeps the keyboard out of fullscreen mode.
        return false
    }

    override fun onFinishInput() {
        super.onFinishInput()
        Logger.log(TAG, "onFinishInput")
    }

    override fun onFinishInputView(finishingInput: Boolean) {
        super.onFinishInputView(finishingInput)
        Logger.log(TAG, "onFinishInputView")
        // The keyboard view rebuilds its keyboards each time the input view finishes.
        keyboardBinding?.root?.refreshKeyboards()
    }

    override fun onShowInputRequested(flags: Int, configChange: Boolean): Boolean {
        Logger.log(TAG, "onShowInputRequested $flags")
        return super.onShowInputRequested(flags, configChange)
    }

    override fun onStartInput(attribute: EditorInfo?, restarting: Boolean) {
        super.onStartInput(attribute, restarting)
        Logger.log(TAG, "onStartInput")
    }

    override fun onStartInputView(info: EditorInfo?, restarting: Boolean) {
        super.onStartInputView(info, restarting)
        Logger.log(TAG, "onStartInputView")
    }

    override fun onUnbindInput() {
        super.onUnbindInput()
        Logger.log(TAG, "onUnbindInput")
    }

    override fun onWindowHidden() {
        super.onWindowHidden()
        Logger.log(TAG, "onWindowHidden")
        // Runs only when the input view is no longer shown. If slow typing is still running, the
        // rest of the text is written at once through commitResult.
        if (!isInputViewShown) {

            Logger.log(TAG, "onWindowHidden")
            if (pendingText.isNotEmpty() && typingJob?.isActive == true) {
                commitResult(pendingText)
            }

            pendingText = ""
            typingJob?.cancel()
            typingJob = null
        }
    }

    override fun onWindowShown() {
        super.onWindowShown()
        Logger.log(TAG, "onWindowShown")
        // On each show, the keyboard view is told which app owns the focused editor.
        keyboardBinding?.root?.onForegroundPackageChanged(
            getEditorPackageName(),
        )
    }

    override fun requestHideSelf(flags: Int) {
        Logger.log(TAG, "requestHideSelf $flags")
        super.requestHideSelf(flags)
    }
}
