/*
 * Auto-scroll loop: task scrolls by step pixels on both axes and reposts itself every interval
 * milliseconds while running is true. Only start and stop change running, and the attach, detach
 * and touch events call them.
 */
package cc.dralavo.qinkey.view.autoRecycler

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that scrolls itself slowly (a looping persona wall). enableAutoMeasure lets the
 * layout manager measure the items (wrap_content lists); scrolling starts when attached and stops
 * while the user touches it or when detached.
 */
class AutoPollRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    private val step = 2
    private val interval = 16L
    var running = false
        private set

    private val task = object : Runnable {
        override fun run() {
            // Returning without posting ends the chain, so setting running to false stops the loop
            // even if a run is still queued.
            if (!running) return
            // 2 px every 16 ms comes to 125 px per second; RecyclerView ignores any axis its
            // layout manager cannot scroll.
            scrollBy(step, step)
            postDelayed(this, interval)
        }
    }

    fun enableAutoMeasure() {
        layoutManager?.isAutoMeasureEnabled = true
        setHasFixedSize(false)
    }

    fun start() {
        // Without this guard, a second start would post a second chain and double the speed.
        if (running) return
        running = true
        postDelayed(task, interval)
    }

    fun stop() {
        running = false
        removeCallbacks(task)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        start()
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    override fun onTouchEvent(e: android.view.MotionEvent): Boolean {
        when (e.actionMasked) {
            android.view.MotionEvent.ACTION_DOWN -> stop()
            android.view.MotionEvent.ACTION_UP, android.view.MotionEvent.ACTION_CANCEL -> start()
        }
        return super.onTouchEvent(e)
    }
}
