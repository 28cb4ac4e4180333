/*
 * Keeps HeapNode objects in an array-backed binary min-heap ordered by their Comparable
 * implementation. Each node stores its own index and owning heap, so it can be removed directly.
 * The element count lives in a volatile int accessed through an atomic field updater. add places a
 * node at the end and sifts it up, and removeAtImpl moves the last node into the hole and sifts it
 * up or down. remove, poll and peekSafe hold the object's monitor.
 */
package app.persona.remote

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * 线程安全对象堆。
 */
@Suppress("UNCHECKED_CAST")
open class OxThreadSafeHeap {
    // 通过 AtomicIntegerFieldUpdater 按字段名访问
    @Volatile
    private var `_size$volatile` = 0

    @JvmField
    var heap: Array<HeapNode?>? = null

    fun swap(i: Int, j: Int) { // 交换位置。
        val old = heap!![j]!!
        heap!![j] = heap!![i]!!
        heap!![i] = old
        old.index = i
        heap!![j]!!.index = j
    }
    
    fun setSize(size: Int) { // size 修改器。
        sizeUpdater.set(this, size)
    }
    
    fun size(): Int { // size 访问器。
        return sizeUpdater.get(this)
    }
    
    val isEmpty: Boolean get() = size() == 0

    fun siftUp(i: Int) {
        var k = i
        while (k > 0) {
            val j = (k - 1) / 2 // 父节点的索引(根索引为0)
            // A parent no larger than its child means the heap order already holds above k, so the
            // walk stops; for k = 5 the parent is index 2.
            if ((heap!![j]!! as Comparable<Any>).compareTo(heap!![k]!!) <= 0) break // 无需再交换。
            swap(k, j)
            k = j
        }
    }
    
    fun add(node: HeapNode) { // 添加元素
        node.heap = this
        val array = ensureCapacity()
        val i = size()
        setSize(i + 1)
        array[i] = node
        node.index = i
        siftUp(i)
    }
    
    fun remove(node: HeapNode): Boolean = synchronized(this) {
        if (node.heap == null) false else {
            removeAtImpl(node.index)
            true
        }
    }
    
    fun removeAtImpl(index: Int): HeapNode {
        val array = heap!!
        setSize(size() - 1)
        // The last node is swapped into the hole. For index 0 in a size-3 heap, size drops to 2
        // and nodes 0 and 2 trade places, leaving the removed node at slot 2 to be cleared below.
        // When the removed node was already last, no move is needed.
        if (index < size()) {
            swap(index, size())
            val j = (index - 1) / 2
            if (index > 0 && (array[index]!! as Comparable<Any>) < array[j]!!) {
                swap(index, j)
                siftUp(j)
            } else siftDown(index)
        }
        val result = array[size()]!!
        result.heap = null
        result.index = -1
        array[size()] = null
        return result
    }
    
    fun poll(): HeapNode? = synchronized(this) {
        if (size() > 0) removeAtImpl(0) else null
    }

    val peek: HeapNode?
        get() = heap?.get(0)
    
    val peekSafe: HeapNode?
        get() = synchronized(this) { peek }

    fun siftDown(i: Int) {
        var k = i
        while (true) {
            var j = 2 * k + 1 // 指定子节点的索引，左child和右child中的最小值。
            if (j >= size()) return
            if (j + 1 < size()) {
                if ((heap!![j + 1]!! as Comparable<Any>).compareTo(heap!![j]!!) < 0) j++
            }
            if ((heap!![k]!! as Comparable<Any>).compareTo(heap!![j]!!) <= 0) break // 无需再交换。
            swap(k, j)
            k = j
        }
    }
    
    fun ensureCapacity(): Array<HeapNode?> {
        heap?.let {
            // Grows by doubling only when the array is full, so a full 4-slot array becomes 8
            // slots.
            return if (size() < it.size) it else it.copyOf(size() * 2)
                .also { heap = it }
        }
        val newArray = arrayOfNulls<HeapNode?>(4)
        heap = newArray
        return newArray
    }

    companion object {
        private val sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(OxThreadSafeHeap::class.java, "_size\$volatile")
    }
}
