/*
 * Keeps its own byte offset into the upstream buffer and copies from there, so the upstream data
 * stays in place. Each read checks that the head segment and its start position still match the
 * snapshot, then asks upstream to buffer one byte past the offset before copying.
 */
package app.persona.remote

/**
 * 只读“窥视”源：从上游缓冲区读取数据而不消费它；上游一旦被读取，此源即失效。
 */
class PeekSource(private val upstream: ChannelSink) : ChannelSource {
    private val buffer = upstream.buffer
    private var segment: BufferSegment? = buffer.head
    private var segmentPos = segment?.pos ?: -1
    private var closed = false
    private var position = 0L

    override fun read(sink: SinkBuffer, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }

        val localSegment = segment
        check(localSegment == null || localSegment === buffer.head && segmentPos == buffer.head!!.pos) {
            "Peek source is invalid because upstream source was used"
        }

        if (byteCount == 0L) return 0L

        // 让上游至少缓冲 position + 1 字节，做不到则视为已读完
        if (!upstream.request(this.position + 1)) return -1L

        // If the buffer was empty at construction, the first head that appears becomes the
        // snapshot that later reads check against.
        if (this.segment == null) {
            val nextHead = buffer.head
            if (nextHead != null) {
                segment = nextHead
                segmentPos = nextHead.pos
            }
        }

        val toCopy = minOf(byteCount, buffer.size - position)
        buffer.copyTo(sink, position, toCopy)
        position += toCopy
        return toCopy
    }

    override fun timeout(): TimeoutPolicy = upstream.timeout()

    override fun close() {
        closed = true
    }
}
