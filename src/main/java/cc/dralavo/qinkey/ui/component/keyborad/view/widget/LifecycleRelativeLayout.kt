/*
 * Gives a RelativeLayout its own lifecycle so lifecycle-aware observers can be bound to the view.
 * Attaching to a window moves it to RESUMED and then runs onResumed, visibility changes switch it
 * between RESUMED and CREATED, and detaching moves it to DESTROYED.
 */
package cc.dralavo.qinkey.ui.component.keyborad.view.widget

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

open class LifecycleRelativeLayout(context: Context) : RelativeLayout(context), LifecycleOwner {

    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    /** Hook called every time the view is attached to a window, after the lifecycle is resumed. */
    open fun onResumed() {}

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        onResumed()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    /**
     * changedView may be this view or an ancestor, so hiding any parent drops the lifecycle to
     * CREATED, and showing it again resumes it.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        if (visibility == View.VISIBLE) lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        else lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }
}
