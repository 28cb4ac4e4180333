package cc.dralavo.qinkey.keyboard

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnectionWrapper
import android.widget.EditText
import app.persona.remote.ChatRepository
import app.persona.remote.ConfigRepository
import app.persona.remote.KeyboardLayouts
import app.persona.remote.PayRepository
import app.persona.remote.UserRepository
import cc.dralavo.qinkey.ui.component.keyborad.service.ImeService
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.InputView
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.KeyboardHolder
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.TextKeyboard
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer.InputBaseContainer
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.emptyFlow
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The keyboard as Android starts it: ImeService built and created, its input view created and
 * started on a real EditText's InputConnection; keys are pressed by touching the on-screen keys.
 */
class ImeHarness(val mode: Int) {
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val edit = EditText(activity).also { activity.setContentView(it); it.requestFocus() }
    val service: ImeService
    val inputView: InputView

    init {
        app.persona.remote.PreferenceHub.instance.inputSettings.inputMode.value = mode
        val controller = Robolectric.buildService(ImeService::class.java)
        service = controller.get()
        service.injected = true
        service.configRepository = empty(ConfigRepository::class.java)
        service.loginRepository = empty(UserRepository::class.java)
        service.payRepository = empty(PayRepository::class.java)
        service.chatRepository = empty(ChatRepository::class.java)
        controller.create()
        inputView = service.onCreateInputView() as InputView
        val info = EditorInfo().apply { inputType = edit.inputType; packageName = activity.packageName }
        // Android routes an input method's key events to the focused view (ViewRootImpl); the
        // test host does not, so the connection hands them to the EditText itself.
        val connection = object : InputConnectionWrapper(edit.onCreateInputConnection(info), true) {
            override fun sendKeyEvent(event: KeyEvent): Boolean = edit.dispatchKeyEvent(event)
        }
        service.onCreateInputMethodInterface().startInput(connection, info)
        service.onStartInputView(info, false)
        inputView.onWindowShown()
        idle()
    }

    private fun <T> empty(type: Class<T>): T = type.cast(
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> emptyFlow<Any>() }
    )

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Touches the key with this code on the keyboard on show. */
    fun press(code: Int) {
        val keyboard: TextKeyboard = (KeyboardHolder.instance.currentContainer as InputBaseContainer).keyboard!!
        val key = keyboard.softKeyboard.findItemById(code)!!
        val x = (key.left + key.right) / 2f
        val y = (key.top + key.bottom) / 2f
        val t = SystemClock.uptimeMillis()
        keyboard.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        keyboard.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    val text: String get() = edit.text.toString()
}
