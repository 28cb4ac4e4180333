/*
 * View whose state is the float currentScale: drags move it, release snaps it, and onDraw uses it
 * to place every tick relative to the fixed centre line. onTouchEvent turns finger motion into
 * scrollByScale deltas, and scrollByScale clamps, reports and redraws. lastReported is shared by
 * report and setFirstScale, so scroll callbacks fire once per integer crossed.
 */
package cc.dralavo.qinkey.view.ruler

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.roundToInt

/**
 * 水平刻度尺：0 到 100，每格 1，每 5 格一条长刻度并标数字。手指左右拖动改变当前刻度，
 * 中线所指的值即结果；拖动中回调 onScrollResult，松手时对齐到整数刻度并回调 onEndResult。
 */
class RulerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnChooseResulterListener {
        fun onEndResult(result: String?)
        fun onScrollResult(result: String?)
    }

    private val minScale = 0
    private val maxScale = 100
    /** 相邻两格刻度的间距（像素） */
    private val scaleSpace = 12f * resources.displayMetrics.density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#999999")
        strokeWidth = resources.displayMetrics.density
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#333333")
        textSize = 12f * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF4081")
        strokeWidth = 2f * resources.displayMetrics.density
    }

    /** 当前刻度，可为小数（拖动中） */
    private var currentScale = 0f
    /**
     * x of the previous event, so each ACTION_MOVE scrolls only by the distance moved since then.
     */
    private var lastX = 0f
    private var listener: OnChooseResulterListener? = null
    /**
     * Last integer sent to onScrollResult, as text; null until setFirstScale or the first report.
     */
    private var lastReported: String? = null

    fun setOnChooseResulterListener(listener: OnChooseResulterListener) {
        this.listener = listener
    }

    /** 设置初始刻度（不回调） */
    fun setFirstScale(scale: Int) {
        // Out-of-range input is clamped: 120 becomes 100 and -3 becomes 0.
        currentScale = scale.coerceIn(minScale, maxScale).toFloat()
        // Seeding lastReported makes the next drag count from this value without sending a
        // callback for it.
        lastReported = format(currentScale)
        invalidate()
    }

    /**
     * Rounds to the nearest integer while dragging: 34.6 gives 35.
     */
    fun getCurrentScale(): Int = currentScale.roundToInt()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defaultHeight = (64 * resources.displayMetrics.density).toInt()
        // Width takes the full available size even for wrap_content; height is 64 dp unless an
        // exact or smaller limit applies.
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(defaultHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = width / 2f
        val shortLine = height / 4f
        val longLine = height / 2f
        for (scale in minScale..maxScale) {
            // With currentScale 35.5 and 12 dp spacing, tick 40 lands 4.5 x 12 = 54 dp right of
            // centre.
            val x = centerX + (scale - currentScale) * scaleSpace
            if (x < 0 || x > width) continue
            val isLong = scale % 5 == 0
            canvas.drawLine(x, 0f, x, if (isLong) longLine else shortLine, linePaint)
            if (isLong) {
                // The label baseline sits 1.2 times the text size below the long tick and is
                // centred on x.
                canvas.drawText(scale.toString(), x, longLine + textPaint.textSize * 1.2f, textPaint)
            }
        }
        // The indicator stays at the centre while the ticks move; its extra 4 is in pixels, not
        // dp.
        canvas.drawLine(centerX, 0f, centerX, longLine + 4, indicatorPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                // Stops a scrolling parent from intercepting the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // 手指右移，尺子右移，刻度变小
                scrollByScale((lastX - event.x) / scaleSpace)
                lastX = event.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Snapping before report sends the final integer's scroll callback ahead of
                // onEndResult.
                currentScale = currentScale.roundToInt().toFloat()
                report()
                invalidate()
                listener?.onEndResult(format(currentScale))
                performClick()
            }
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    /** 按格数移动刻度，越界时停在两端 */
    fun scrollByScale(delta: Float) {
        // Clamped to 0..100, so dragging past an end holds there, and reverse motion starts from
        // the edge at once.
        currentScale = (currentScale + delta).coerceIn(minScale.toFloat(), maxScale.toFloat())
        report()
        invalidate()
    }

    /** 每越过一格整数刻度回调一次，结果为整数文本，如 "35" */
    private fun report() {
        // Steps one integer at a time from the last reported value to the rounded scale, reporting
        // each one: going from 33 to 36 sends 34, 35 and 36. With nothing reported yet it starts
        // one below and sends only the target, and an unchanged target sends nothing.
        val target = currentScale.roundToInt()
        var tick = lastReported?.toInt() ?: (target - 1)
        while (tick != target) {
            tick += if (target > tick) 1 else -1
            lastReported = tick.toString()
            listener?.onScrollResult(lastReported)
        }
    }

    private fun format(scale: Float): String = scale.roundToInt().toString()
}
