/*
 * Resolves a dimension attribute from the context's theme and converts it to whole pixels using
 * the display metrics. It throws Resources.NotFoundException when the theme lacks the attribute
 * and IllegalArgumentException when the value is not a dimension.
 */
package app.persona.remote

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.AttrRes

fun Context.resolveThemeDimension(@AttrRes attr: Int): Int {
    val tv: TypedValue?
    if (mainThread != Thread.currentThread()) {
        val sharedTv = sharedTempValue
        synchronized(sharedTv) {
            if (!theme.resolveAttribute(attr, sharedTv, true)) {
                throw Resources.NotFoundException(
                    "Couldn't resolve attribute resource #0x${Integer.toHexString(attr)} from the theme of " + "this Context."
                )
            }
            validateDimension(sharedTv)
            return TypedValue.complexToDimensionPixelSize(sharedTv.data, resources.displayMetrics)
        }
    }
    tv = mainThreadTempValue
    if (!theme.resolveAttribute(attr, tv, true)) {
        throw Resources.NotFoundException(
            "Couldn't resolve attribute resource #0x${Integer.toHexString(attr)} from the theme of " + "this Context."
        )
    }
    validateDimension(tv)
    return TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
}

fun validateDimension(tv: TypedValue) {
    require(tv.type == TypedValue.TYPE_DIMENSION) { typeErrorMessage(tv, "dimension") }
}
