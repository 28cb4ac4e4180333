package app.persona.remote

import java.util.concurrent.atomic.AtomicReference

/**
 * A collection of unused segments, necessary to avoid GC churn and zero-fill.
 * This pool is a thread-safe static singleton.
 */
internal object SegmentPool {
    /** The maximum number of bytes to pool.  */
    @JvmStatic
    private val MAX_SIZE = 64 * 1024 /* 64 KiB */

    /** Sentinel marking a bucket as in use. Must not be written.  */
    @JvmField
    val EMPTY_SEGMENT = Segment(ByteArray(0), pos = 0, limit = 0, shared = false, owner = false)

    // Hash buckets each hold a reference to the head segment.
    @JvmStatic
    private val HASH_BUCKET_COUNT = Integer
        .highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1)
    /**
     * highestOneBit(2n - 1) gives a power of two, so 4 processors give 7 and then 4 buckets. This
     * lets hashBucket mask the thread id instead of using a modulo.
     */
    @JvmField
    val HASH_BUCKETS = Array(HASH_BUCKET_COUNT) { AtomicReference<Segment?>() }

    /**
     * Puts `segment` into the pool, if it is eligible to be reused.
     *
     * @throws IllegalArgumentException if the segment has next or prev references.
     */
    @JvmStatic
    fun recycle(segment: Segment) {
        require(segment.next == null && segment.prev == null)
        if (segment.shared) return // This segment cannot be recycled.
        val hashBucket = hashBucket
        // Swapping in EMPTY_SEGMENT locks the bucket. Every path below must store a real value
        // back to release it.
        val oldValue = hashBucket.getAndSet(EMPTY_SEGMENT)
        if (oldValue === EMPTY_SEGMENT) return  // Another take() or recycle() is operating on this bucket.
        // A head segment's limit holds the total bytes pooled in its chain, not a data length.
        val byteCount = oldValue?.limit ?: 0
        if (byteCount >= MAX_SIZE) {
            hashBucket.set(oldValue) // Give the old segment back. We didn't add to it!
            return // Pool is full.
        }
        segment.next = oldValue
        segment.pos = 0
        // The new head stores the running total, so adding to one pooled segment gives 2 *
        // Segment.SIZE.
        segment.limit = byteCount + Segment.SIZE
        hashBucket.set(segment)
    }

    /**
     * Returns a new or recycled segment. Does not populate the segment's data.
     * The caller must write data to the segment's data array and then adjust the segment's `pos` and `limit` properties accordingly.
     */
    @JvmStatic
    fun take(): Segment {
        val hashBucket = hashBucket
        val first = hashBucket.getAndSet(EMPTY_SEGMENT)
        when (first) {
            EMPTY_SEGMENT -> {
                // Another take() or recycle() is operating on this bucket. Don't take a pooled segment.
                return Segment()
            }
            null -> {
                // Bucket is completely empty.
                hashBucket.set(null)
                return Segment()
            }
            else -> {
                // We hold the bucket. Make the next segment its new head.
                hashBucket.set(first.next)
                first.next = null
                // limit held the chain total and must be cleared before the segment is handed out.
                first.limit = 0
                return first
            }
        }
    }

    val hashBucket: AtomicReference<Segment?>
        get() {
            // The same thread always maps to the same bucket.
            val threadHash = (Thread.currentThread().id and (HASH_BUCKET_COUNT - 1L)).toInt()
            return HASH_BUCKETS[threadHash]
        }
}
