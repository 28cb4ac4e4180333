/*
 * Switches view visibility and the soft keyboard; every alias and View extension funnels into
 * show, hide or hideKeyboard, so changing those three changes all callers.
 */
package app.persona.remote

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows and hides views, and the soft keyboard for an input view.
 */
object ViewUtils {
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        // GONE rather than INVISIBLE, so the hidden view also gives up its layout space.
        view.visibility = View.GONE
    }

    fun setVisible(view: View) = show(view)

    fun showView(view: View) = show(view)

    fun setGone(view: View) = hide(view)

    fun hideView(view: View) = hide(view)

    fun showKeyboard(view: View) {
        // Focus comes first because the soft keyboard attaches to the focused input view.
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

fun View.show() = ViewUtils.show(this)

fun View.visible() = ViewUtils.show(this)

fun View.hide() = ViewUtils.hide(this)

fun View.gone() = ViewUtils.hide(this)

fun View.hideKeyboard() = ViewUtils.hideKeyboard(this)
