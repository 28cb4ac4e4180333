// A stand-in for ConsecutiveScrollerLayout (com.donkingliang:ConsecutiveScroller), which is not
// served: a vertical container that lays its children out one under another.
package com.donkingliang.consecutivescroller

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Children that overflow the height are not scrolled here, unlike the library, which scrolls them
 * as one continuous list.
 */
open class ConsecutiveScrollerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}
