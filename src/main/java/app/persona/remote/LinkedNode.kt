package app.persona.remote

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * The fields are only touched through NEXT and PREV, so the compiler sees them as unused.
 */
@Suppress("unused", "PropertyName")
internal abstract class LinkedNode(prev: LinkedNode?) {
    @Volatile
    private var `_next$volatile`: Any? = null

    @Volatile
    private var `_prev$volatile`: Any? = prev

    // the next node, or the closed marker once this node has been closed
    val rawNext: Any? get() = NEXT.get(this)

    val next: LinkedNode?
        get() {
            val value = rawNext
            return if (value === LockFreeSentinels.closedMarker()) null else value as LinkedNode?
        }

    val prev: LinkedNode? get() = PREV.get(this) as LinkedNode?

    fun clearPrev() { PREV.set(this, null) }

    abstract val isRemoved: Boolean

    val isTail: Boolean get() = next == null

    fun findPrevAlive(): LinkedNode? {
        var node = prev
        while (node != null && node.isRemoved) node = PREV.get(node) as LinkedNode?
        return node
    }

    // first node after this one that is not removed, or the last node if all are removed
    fun findLastAlive(): LinkedNode {
        // Precondition: this node has a real successor. On the tail or a closed node, next is null
        // and this throws, which is why removeNode returns early for the tail.
        var node = next!!
        while (node.isRemoved) {
            node = node.next ?: return node
        }
        return node
    }

    /**
     * This succeeds only while no successor has been linked, and only once. After it, addNext
     * always fails because NEXT is no longer null.
     */
    fun markClosed(): Boolean = NEXT.compareAndSet(this, null, LockFreeSentinels.closedMarker())

    // Unlinks this node by connecting the nearest alive neighbours to each other.
    fun removeNode() {
        if (isTail) return // the tail is never unlinked
        // Retry until the successor found is alive or the tail, and the predecessor was not
        // removed meanwhile.
        while (true) {
            val prevAlive = findPrevAlive()
            val last = findLastAlive()
            // update last's prev pointer, leaving it null if it was already cleared
            while (true) {
                val beforeLast = PREV.get(last)
                if (PREV.compareAndSet(last, beforeLast, if (beforeLast == null) null else prevAlive)) break
            }
            if (prevAlive != null) NEXT.set(prevAlive, last)
            if (!last.isRemoved || last.isTail) {
                if (prevAlive?.isRemoved != true) break
            }
        }
    }

    fun addNext(node: LinkedNode): Boolean = NEXT.compareAndSet(this, null, node)

    companion object {
        // These strings must match the backing field names exactly. Renaming either field makes
        // newUpdater throw when the class initialises.
        @JvmField
        val NEXT = AtomicReferenceFieldUpdater.newUpdater(LinkedNode::class.java, Any::class.java, "_next\$volatile")

        @JvmField
        val PREV = AtomicReferenceFieldUpdater.newUpdater(LinkedNode::class.java, Any::class.java, "_prev\$volatile")
    }
}
