package app.persona.remote

@JvmInline
value class InlineList<out E> internal constructor(private val holder: Any? = null) {
    operator fun plus(element: @UnsafeVariance E): InlineList<E> {
        // A single element is held as is, more than one in an ArrayList
        if (holder == null) {
            return InlineList(element)
        } else if (holder is ArrayList<*>) {
            // The existing ArrayList is mutated and shared, so an earlier InlineList with this
            // holder also sees the new element.
            val newList = holder as ArrayList<E>
            newList.add(element)
            return InlineList(newList)
        } else {
            val newList = ArrayList<Any?>(4)
            newList.add(holder)
            newList.add(element)
            return InlineList(newList)
        }
    }
}
