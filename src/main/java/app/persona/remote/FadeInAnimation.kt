/*
 * Builds, for each view it is given, an animator that raises the view's alpha from a start value
 * to fully opaque at a constant rate.
 */
package app.persona.remote

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.chad.library.adapter4.animation.ItemAnimator

/**
 * 渐显动画
 *
 */
class FadeInAnimation(
    private val durationMillis: Long = 300,
    private val startAlpha: Float = DEFAULT_ALPHA_FROM
) : ItemAnimator {

    companion object {
        private const val DEFAULT_ALPHA_FROM = 0f
    }

    private val interpolator: LinearInterpolator = LinearInterpolator()

    override fun animator(view: View): Animator {
        // With the defaults, alpha runs 0 to 1 over 300 ms, so the view is at 0.5 after 150 ms.
        return ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f).also {
            it.duration = durationMillis
            it.interpolator = interpolator
        }
    }
}
