/*
 * Builds ten equal-width heart image views once, at construction. On each progress change it swaps
 * every view between the lit and unlit image.
 */
package cc.dralavo.qinkey.ui.component.challenge

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import cc.dralavo.qinkey.R

/**
 * The character's mood on the challenge page: a row of ten hearts, one lit per 10 points of a
 * 0..100 mood.
 */
class ChallengeImageProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val steps = 10

    var currentProgress: Int = 0
        private set

    init {
        orientation = HORIZONTAL
        repeat(steps) {
            // Width 0 with weight 1 splits the row into ten equal parts.
            addView(ImageView(context), LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        setCurrentProgressBar(0)
    }

    /** Sets the mood, clamped to 0..100, and lights the hearts up to it. */
    fun setCurrentProgressBar(progress: Int) {
        currentProgress = progress.coerceIn(0, 100)
        // Ten points per heart: 57 lights 5, 100 lights 10, 9 lights none, since integer division
        // drops the remainder.
        val lit = currentProgress / (100 / steps)
        for (i in 0 until childCount) {
            (getChildAt(i) as ImageView).setImageResource(
                if (i < lit) R.mipmap.icon_challenge_progress_select else R.mipmap.icon_challenge_progress
            )
        }
    }
}
