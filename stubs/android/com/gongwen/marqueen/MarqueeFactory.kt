// A stand-in for MarqueeFactory (com.gongwen:marqueelibrary, "Marqueen"), which is not served: it
// turns each data item into the view a MarqueeView shows.
package com.gongwen.marqueen

import android.content.Context
import android.view.View

abstract class MarqueeFactory<T : View, E>(protected val mContext: Context) {
    private var data: List<E> = emptyList()
    private val views = ArrayList<T>()

    abstract fun generateMarqueeItemView(data: E): T

    /**
     * Only this factory's list is rebuilt here, so a MarqueeView shows the new views only after
     * setMarqueeFactory is called again; the library refreshes a view the factory is already
     * attached to.
     */
    fun setData(data: List<E>) {
        this.data = data
        views.clear()
        data.forEach { views.add(generateMarqueeItemView(it)) }
    }

    fun getData(): List<E> = data

    fun getMarqueeViews(): List<T> = views
}
