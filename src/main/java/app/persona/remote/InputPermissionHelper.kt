/*
 * Every question here rests on two checks: whether this package has an input method in the enabled
 * list, and whether the secure default-input-method setting names this package. The remaining
 * is/has methods are other names for one of those two. The switch, refresh and picker calls all
 * open the same system picker.
 */
package app.persona.remote

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.inputmethod.InputMethodManager

/**
 * Whether the QinKey input method is enabled (in the system's list) and selected (the default),
 * and the system pages that change it.
 */
object InputPermissionHelper {

    private fun imm(context: Context) = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    /** True when the system lists this app's input method among the enabled ones. */
    fun isInputMethodEnabled(context: Context): Boolean =
        imm(context).enabledInputMethodList.any { it.packageName == context.packageName }

    /** True when this app's input method is the current default. */
    fun isInputMethodDefault(context: Context): Boolean {
        // The setting holds a component name of the form package/class; when the setting is
        // missing, this method is not the default.
        val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD) ?: return false
        // For example, "pkg/.Service" gives "pkg", which is compared with this app's package; a
        // value with no "/" is compared whole.
        return id.substringBefore('/') == context.packageName
    }

    fun isImeEnabled(context: Context) = isInputMethodEnabled(context)

    /**
     * Answers from the enabled list only, whether or not this method is also selected.
     */
    fun hasPermission(context: Context) = isInputMethodEnabled(context)

    fun isImeSelected(context: Context) = isInputMethodDefault(context)

    /**
     * Answers from the default setting, not from the enabled list.
     */
    fun isInputEnabled(context: Context) = isInputMethodDefault(context)

    /** The system input method picker. */
    fun showInputMethodPicker(context: Context) = imm(context).showInputMethodPicker()

    fun switchInputMethod(context: Context) = showInputMethodPicker(context)

    /** Shows the picker again, e.g. once a floating window became focusable. */
    fun refresh(context: Context) = showInputMethodPicker(context)

    /** Opens the system page that lets the app draw over other apps, unless that is granted already. */
    fun ensureOverlayPermission(context: Context) {
        // Returns early once the permission is granted, so repeated calls open the page only while
        // it is missing.
        if (Settings.canDrawOverlays(context)) return
        // The package URI opens this app's own entry, and NEW_TASK lets a non-activity context
        // start the page.
        context.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun openInputSettings(context: Context) {
        // NEW_TASK lets this run from a service or application context as well as an activity.
        context.startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/** The per-manufacturer guide animation of each step of enabling the keyboard. */
enum class GuideStep(val suffixName: String) {
    ENABLE("step1"),
    KEYBOARD("step2")
}
