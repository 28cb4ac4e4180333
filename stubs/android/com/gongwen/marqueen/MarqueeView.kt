// A stand-in for MarqueeView (com.gongwen:marqueelibrary, "Marqueen"), which is not served: a
// ViewFlipper that shows its factory's item views one after another, sliding up.
package com.gongwen.marqueen

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ViewFlipper

class MarqueeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewFlipper(context, attrs) {

    private var onItemClickListener: OnItemClickListener? = null

    /** Slide-in and slide-out duration of one item, in milliseconds. */
    fun setAnimDuration(duration: Long) {
        inAnimation = slide(1f, 0f, duration)
        outAnimation = slide(0f, -1f, duration)
    }

    private fun slide(from: Float, to: Float, duration: Long) = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to
    ).also { it.duration = duration }

    /** Replaces the items with the factory's views; a click reports the view, its data and position. */
    fun setMarqueeFactory(factory: MarqueeFactory<*, *>) {
        removeAllViews()
        factory.getMarqueeViews().forEachIndexed { position, view ->
            view.setOnClickListener { onItemClickListener?.onItemClickListener(view, factory.getData()[position], position) }
            addView(view)
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    fun interface OnItemClickListener {
        fun onItemClickListener(view: View, data: Any?, position: Int)
    }
}
