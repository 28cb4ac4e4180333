/*
 * Starts the input method service the way the platform does. The steps go in order: settings, then
 * service, then input view, then an input connection to a focused EditText, then start and show.
 * Every step idles the main looper. After `init` the field, the keyboard on show and the key
 * geometry can be used by tests. Keys are pressed by dispatching touches at each key's centre, and
 * lists are tapped after being given a fixed layout. Both need the global `KeyboardHolder` to
 * point at the current container.
 */
package cc.dralavo.qinkey.keyboard

import cc.dralavo.qinkey.onboarding.waitFor
import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnectionWrapper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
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
import java.time.Duration
import kotlinx.coroutines.flow.emptyFlow
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The keyboard as Android starts it: ImeService built and created, its input view created and
 * started on a real EditText's InputConnection; keys are pressed by touching the on-screen keys.
 */
class ImeHarness(val mode: Int, server: Boolean = false, pkg: String? = null) {
    /**
     * This host activity only exists to own and focus the field that receives the typed text.
     */
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The field must be the content and hold focus before its input connection is created below.
     */
    val edit = EditText(activity).also { activity.setContentView(it); it.requestFocus() }
    val service: ImeService
    val inputView: InputView

    init {
        // The mode is saved before the service is created, so `create()` reads it.
        app.persona.remote.PreferenceHub.instance.inputSettings.inputMode.value = mode
        // The menu saves the pinyin method together with the layout (qwerty = "pinyin", T9 =
        // "t9_pinyin"); the method's default is T9, so a qwerty keyboard needs its own method saved.
        app.persona.remote.PreferenceHub.instance.inputSettings.inputMethod.value =
            if (mode and app.persona.remote.KeyboardModeManager.MASK_SKB_LAYOUT == app.persona.remote.KeyboardModeManager.MASK_SKB_LAYOUT_T9_PINYIN) "t9_pinyin" else "pinyin"
        val controller = Robolectric.buildService(ImeService::class.java)
        // `get()` returns the service before `create()`, so its fields can still be replaced ahead
        // of onCreate.
        service = controller.get()
        // With [server], onCreate injects the app's own repositories (they reach the ServerRule).
        if (!server) {
            // Set before `create()`, so onCreate keeps the repositories assigned here.
            service.injected = true
            // Each of these answers every call with an empty flow, so the keyboard never receives
            // server data.
            service.configRepository = empty(ConfigRepository::class.java)
            service.loginRepository = empty(UserRepository::class.java)
            service.payRepository = empty(PayRepository::class.java)
            service.chatRepository = empty(ChatRepository::class.java)
        }
        // onCreate runs only now, after the settings and repositories are in place.
        controller.create()
        // The cast fails at once if the service builds any other root view.
        inputView = service.onCreateInputView() as InputView
        // `pkg` lets a test present the field as another app's, for example a game, instead of the
        // host's own package.
        val info = EditorInfo().apply { inputType = edit.inputType; packageName = pkg ?: activity.packageName }
        // Android routes an input method's key events to the focused view (ViewRootImpl); the
        // test host does not, so the connection hands them to the EditText itself.
        val connection = object : InputConnectionWrapper(edit.onCreateInputConnection(info), true) {
            // Returns whatever the EditText reports, so the keyboard sees the same handled or
            // unhandled result as on a device.
            override fun sendKeyEvent(event: KeyEvent): Boolean = edit.dispatchKeyEvent(event)
        }
        // Handing over the connection first means `onStartInputView` finds an active connection.
        // `onWindowShown` then runs on a keyboard that is already started.
        service.onCreateInputMethodInterface().startInput(connection, info)
        service.onStartInputView(info, false)
        inputView.onWindowShown()
        // Runs whatever the start-up posted, so tests begin with the keyboard fully drawn.
        idle()
    }

    /**
     * A dynamic proxy for the interface: every method, whatever its name or arguments, returns
     * `emptyFlow()`.
     */
    private fun <T> empty(type: Class<T>): T = type.cast(
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> emptyFlow<Any>() }
    )

    /**
     * Runs only the tasks due now and does not advance the looper clock; `waitFor` is used for
     * delayed work.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Lets tests write `ime.waitFor` for the looping wait defined at the end of this file.
     */
    fun waitFor(done: () -> Boolean) = waitForKeyboard(done)

    /** Taps the item at [position] of a list on show. */
    fun tap(list: RecyclerView, position: Int) {
        // The width is exactly 1080 and the height at most 2000, so rows get real sizes and
        // holders exist for the visible positions.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        // The `coerceAtLeast` covers a list that measured 0 tall: it is still laid out 400 tall,
        // so row 0 has a holder.
        list.layout(0, 0, 1080, list.measuredHeight.coerceAtLeast(400))
        // The `!!` fails the test if the position lies outside the laid-out rows.
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** The first view of type [T] under [root]. */
    fun <T : View> find(type: Class<T>, root: View = inputView): T? = when {
        // Checks the root first, then its children depth first in child order, returning the first
        // match found.
        type.isInstance(root) -> type.cast(root)
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(type, root.getChildAt(it)) }
        else -> null
    }

    /** The keyboard on show. */
    val keyboard: TextKeyboard get() = (KeyboardHolder.instance.currentContainer as InputBaseContainer).keyboard!!

    /** Touches the key with this code on the keyboard on show. */
    fun press(code: Int) {
        // Looks the key up by its code; the `!!` fails if this layout has no such key.
        val key = keyboard.softKeyboard.findItemById(code)!!
        // This is the key's centre. For example, left 0 and right 100 give x = 50.
        val x = (key.left + key.right) / 2f
        val y = (key.top + key.bottom) / 2f
        val t = SystemClock.uptimeMillis()
        // A down and an up at the same point 50 ms apart make a tap, not a drag or a long press.
        keyboard.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        keyboard.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Lets commits posted by the key reach the EditText before `text` is read.
        idle()
    }

    /**
     * The field's current content, read fresh on each access.
     */
    val text: String get() = edit.text.toString()
}

/** Runs the main looper and its clock until [done] holds; the keyboard's requests run on IO. */
fun waitForKeyboard(done: () -> Boolean) {
    // Each step idles the main looper for 200 ms of its clock. Timed tasks therefore fire while IO
    // requests finish. A false result from `waitFor` means the condition never held, and the test
    // fails.
    if (!waitFor(step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }, done = done)) throw AssertionError("timed out")
}
