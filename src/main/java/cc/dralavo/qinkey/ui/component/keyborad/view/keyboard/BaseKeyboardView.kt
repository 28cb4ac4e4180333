/*
 * Base view for one key grid. On a touch it asks the subclass's keyAt for the key under the finger
 * and marks it pressed. On lift it sends that key to the InputView set by setResponseKeyEvent, if
 * the finger is still over it. Each changed key grows the dirty rectangle and is passed to the
 * subclass's drawKeys.
 */
package cc.dralavo.qinkey.ui.component.keyborad.view.keyboard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import app.persona.remote.GridLayout
import app.persona.remote.KeyInput

/**
 * A view of one key grid: it finds the key under a touch, shows it pressed and hands the press to
 * the input view when the finger lifts on the same key. Drawing is left to subclasses.
 */
abstract class BaseKeyboardView(context: Context?) : View(context) {
    /** The grid on show. */
    protected var mSoftKeyboard: GridLayout? = null

    /** The input view that handles key presses. */
    protected var mService: InputView? = null

    /** Set when the whole keyboard must be drawn again. */
    protected var mDrawPending = false

    /** The part of the keyboard to draw again. */
    protected val mDirtyRect = Rect()

    /**
     * The key that went down, held until the lift or cancel of the same gesture. It is null when
     * the touch began off every key.
     */
    private var pressedKey: KeyInput? = null

    /**
     * Throws if read before setSoftKeyboard has set a grid.
     */
    val softKeyboard: GridLayout
        get() = mSoftKeyboard!!

    fun setResponseKeyEvent(inputView: InputView) {
        mService = inputView
    }

    open fun setSoftKeyboard(softSkb: GridLayout) {
        mSoftKeyboard = softSkb
    }

    open fun clearBuffers() {
        mDirtyRect.setEmpty()
    }

    /** The key at a point of this view, or null. */
    abstract fun keyAt(x: Int, y: Int): KeyInput?

    /** Draws the keys (only [invalidatedKey] when one is given) into the view's buffer. */
    abstract fun drawKeys(invalidatedKey: KeyInput?)

    /** Draws the whole keyboard again on the next frame. */
    fun rebuildKeys() {
        // A union rather than a replacement, so keys already marked stay dirty.
        mDirtyRect.union(0, 0, width, height)
        mDrawPending = true
        invalidate()
    }

    /** A key's look changed (e.g. the enter key's action): draws that key again. */
    fun onLevelChanged(key: KeyInput) {
        invalidateKey(key)
    }

    private fun invalidateKey(key: KeyInput) {
        mDirtyRect.union(key.left, key.top, key.right, key.bottom)
        drawKeys(key)
        invalidate()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touch points are shifted by the padding so keyAt gets grid coordinates: with paddingLeft
        // 10, a touch at x 110 looks up x 100.
        val x = event.x.toInt() - paddingLeft
        val y = event.y.toInt() - paddingTop
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                pressedKey = keyAt(x, y)?.also {
                    it.setPressed(true)
                    invalidateKey(it)
                }
            }
            MotionEvent.ACTION_UP -> {
                // A lift with no pressed key, e.g. after a down outside every key, is consumed and
                // does nothing.
                val key = pressedKey ?: return true
                pressedKey = null
                key.setPressed(false)
                invalidateKey(key)
                // A press counts only when the finger lifts on the key it went down on.
                if (keyAt(x, y) === key) {
                    mService?.onSkbKey(key)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                pressedKey?.let {
                    it.setPressed(false)
                    invalidateKey(it)
                }
                pressedKey = null
            }
        }
        // Returning true for every event, the down included, keeps the rest of the gesture coming
        // to this view. Moves are received but ignored.
        return true
    }
}
