/*
 * Converts using the system Resources' display metrics, read again on each call. Results are
 * rounded by adding 0.5 before truncating.
 */
package app.persona.remote

import android.content.res.Resources

/** dp, sp and px conversions with the screen's density. */
object DensityUtil {
    private val metrics get() = Resources.getSystem().displayMetrics

    /**
     * For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    fun dp2px(dp: Int): Int = (dp * metrics.density + 0.5f).toInt()

    fun dp(dp: Float): Int = (dp * metrics.density + 0.5f).toInt()

    fun pxToSp(px: Int): Float = px / metrics.scaledDensity

    /** A text size in px as sp, for TextView.setTextSize. */
    fun scaleTextSize(px: Int): Int = (px / metrics.scaledDensity + 0.5f).toInt()
}
