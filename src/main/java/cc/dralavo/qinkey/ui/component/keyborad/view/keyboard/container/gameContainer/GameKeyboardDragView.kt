/*
 * Lets the user drag the first child around inside this view by tracking its offsets from the
 * right and bottom edges. enableDrag puts a touch listener on child 0. That listener turns each
 * move delta into new rightMargin and bottomMargin values, clamps them and requests a layout.
 * onLayout then places every child from those two shared offsets. enableDrag must be called after
 * a child has been added, because it reads getChildAt(0).
 */
package cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.gameContainer

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

class GameKeyboardDragView(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    /**
     * Pixels from this view's right edge to the child's right edge; starts at 10 and changes only
     * through dragging.
     */
    private var rightMargin = 10f
    private var bottomMargin = 120f
    /**
     * Raw screen position of the previous event, so each move applies only the delta since the
     * last event.
     */
    private var lastRawX = 0f
    private var lastRawY = 0f

    fun enableDrag() {
        val childView = getChildAt(0)
        childView.setOnTouchListener { view: View, event: MotionEvent ->
            val w = view.width
            val h = view.height
            val action = event.action
            if (action == MotionEvent.ACTION_DOWN) {
                lastRawX = event.rawX
                lastRawY = event.rawY
            } else if (action == MotionEvent.ACTION_MOVE) {
                val rawX = event.rawX
                val rawY = event.rawY
                val dx = rawX - lastRawX
                val dy = rawY - lastRawY
                lastRawX = rawX
                lastRawY = rawY
                // Dragging right (positive dx) shrinks the right offset, e.g. 10 minus 4 gives 6;
                // it is clamped to 0..(width - w), so a 1080-wide parent with a 300-wide child
                // allows 0..780.
                rightMargin -= dx
                if (rightMargin <= 0) {
                    rightMargin = 0f
                } else if (rightMargin >= (width - w)) {
                    rightMargin = (width - w).toFloat()
                }
                bottomMargin -= dy
                if (bottomMargin <= 0) {
                    bottomMargin = 0f
                } else if (bottomMargin >= (height - h)) {
                    bottomMargin = (height - h).toFloat()
                }
                // Offsets take effect only in onLayout, so a new layout pass is what actually
                // moves the child.
                requestLayout()
            }
            // Every event is consumed so that later move events keep reaching this listener.
            true
        }
    }

    override fun onMeasure(width: Int, height: Int) {
        super.onMeasure(width, height)
        getChildCount()
        measureChildren(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val count = getChildCount()
        for (i in 0 until count) {
            val child = getChildAt(i)
            // Each child is anchored at the bottom-right corner minus the shared offsets, so
            // several children would be stacked on top of each other.
            val left = width - rightMargin - child.measuredWidth
            val top = height - bottomMargin - child.measuredHeight
            val right = width - rightMargin
            val bottom = height - bottomMargin
            child.layout(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
        }
    }
}
