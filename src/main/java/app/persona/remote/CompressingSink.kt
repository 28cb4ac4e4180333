/*
 * Compresses bytes written into it with a Deflater and passes the compressed output on to a
 * buffered sink. write feeds each source segment to the deflater and calls deflateBuffer, which
 * writes output straight into the sink buffer's writable segment and emits complete segments.
 * flush forces a sync flush so everything written so far can be decoded, and close finishes the
 * stream, ends the deflater and closes the sink, in that order. A NullPointerException from
 * deflate is rethrown as an IOException.
 */
package app.persona.remote

import java.io.IOException
import java.util.zip.Deflater

class CompressingSink(private val sink: BufferedOutput, private val deflater: Deflater) : FlowSource {
    private var closed: Boolean = false

    /**
     * Wraps a plain FlowSource with Sinks.buffer so deflated bytes can be written directly into
     * its segments.
     */
    constructor(sink: FlowSource, deflater: Deflater) : this(Sinks.buffer(sink), deflater)

    @Throws(IOException::class)
    fun deflateBuffer(syncFlush: Boolean) {
        val buffer = sink.buffer()
        while (true) {
            val segment = buffer.writableSegment(1)
            val deflated = try {
                if (syncFlush) {
                    // Output goes from segment.limit up to offset 8192; SYNC_FLUSH also pushes out
                    // all pending output.
                    deflater.deflate(segment.data, segment.limit, 8192 - segment.limit, Deflater.SYNC_FLUSH)
                } else {
                    deflater.deflate(segment.data, segment.limit, 8192 - segment.limit)
                }
            } catch (e: NullPointerException) {
                val ioException = IOException("Deflater already closed")
                ioException.initCause(e)
                throw ioException
            }
            // When nothing came out but the deflater still holds input, the loop runs again; it
            // returns only once the deflater needs more input.
            if (deflated > 0) {
                segment.limit += deflated
                buffer.setSize(buffer.size() + deflated)
                sink.emitCompleteSegments()
            } else if (deflater.needsInput()) {
                // An untouched writable segment would stay in the buffer empty, so it is popped
                // and returned to the pool.
                if (segment.pos == segment.limit) {
                    val popped = segment.pop()
                    buffer.head = popped
                    SegmentPool.recycle(segment)
                }
                return
            }
        }
    }

    @Throws(IOException::class)
    override fun close() {
        if (closed) return
        // Each step runs even if an earlier one failed; only the first failure is rethrown.
        var firstException: Throwable? = null
        try {
            finishDeflate()
        } catch (t: Throwable) {
            firstException = t
        }
        try {
            deflater.end()
        } catch (t: Throwable) {
            if (firstException == null) firstException = t
        }
        try {
            sink.close()
        } catch (t: Throwable) {
            if (firstException == null) firstException = t
        }
        // Set before rethrowing, so a failed close is never retried.
        closed = true
        if (firstException != null) throw firstException
    }

    @Throws(IOException::class)
    override fun flush() {
        deflateBuffer(true)
        sink.flush()
    }

    @Throws(IOException::class)
    fun finishDeflate() {
        deflater.finish()
        deflateBuffer(false)
    }

    override fun timeout(): TimeoutPolicy = sink.timeout()

    override fun toString(): String = "DeflaterSink($sink)"

    @Throws(IOException::class)
    override fun write(source: SinkBuffer, byteCount: Long) {
        ByteUtil.checkOffsetAndCount(source.size(), 0, byteCount)
        var remaining = byteCount
        while (remaining > 0) {
            val segment = checkNotNull(source.head)
            // With 10000 bytes remaining and 3000 unread in the head segment, 3000 are deflated
            // now and the rest on later passes.
            val toDeflate = minOf(remaining, (segment.limit - segment.pos).toLong()).toInt()
            deflater.setInput(segment.data, segment.pos, toDeflate)
            // Drains output before this segment's pos moves on and it may be recycled.
            deflateBuffer(false)
            val newSize = source.size() - toDeflate
            source.setSize(newSize)
            remaining -= toDeflate
            segment.pos += toDeflate
            if (segment.pos == segment.limit) {
                val popped = segment.pop()
                source.head = popped
                SegmentPool.recycle(segment)
            }
        }
    }
}
