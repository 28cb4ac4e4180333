/*
 * Layout that keeps one input container visible at a time. showChild moves a child into this
 * layout if needed, shows it and hides the previously shown child. currentChild records which
 * child is shown.
 */
package cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

class InputViewParent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {
    private var currentChild: View? = null

    fun hideChild(currChild: View) {
        currChild.visibility = View.GONE
    }

    fun showChild(child: View?) {
        // Null is ignored. An InputBaseContainer gets its special keys refreshed on every call,
        // even when it is already current.
        child ?: return

        if (child is InputBaseContainer) {
            child.resetKeyboard()
        }

        val vp = child.parent
        if (vp == null) {
            // A child held by another parent is removed from it first, since a view can have only
            // one parent.
            super.addView(child)
        } else if (vp !== this) {
            (vp as ViewGroup).removeView(child)
            super.addView(child)
        }
        // Showing the current child again stops here, so it is not hidden right after being shown.
        if (child === currentChild) {
            return
        }
        child.visibility = View.VISIBLE
        child.requestLayout()
        currentChild?.let { hideChild(it) }
        currentChild = child
    }
}
