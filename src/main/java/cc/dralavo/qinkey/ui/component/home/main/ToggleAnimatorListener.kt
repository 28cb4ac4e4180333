package cc.dralavo.qinkey.ui.component.home.main

import android.animation.Animator
import android.view.View
import app.persona.remote.hide
import app.persona.remote.show

/**
 * Swaps which of two views is visible once a flip animation finishes.
 */
class ToggleAnimatorListener(
    private val view: View,
    private val otherView: View,
    private val fragment: MainFragment
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit
    /**
     * Runs only on a normal end. Cancel does nothing, so a cancelled flip leaves both views and
     * isChange unchanged.
     */
    override fun onAnimationEnd(animation: Animator) {
        view.hide()
        otherView.show()
        // Toggled here rather than at start, so the flag matches what is visible.
        fragment.isChange = !fragment.isChange
    }

    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
