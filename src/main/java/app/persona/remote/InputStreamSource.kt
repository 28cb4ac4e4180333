/*
 * Adapts an InputStream into a ChannelSource. Each call checks the TimeoutPolicy first, then reads
 * into the SinkBuffer's tail segment.
 */
package app.persona.remote

import java.io.IOException
import java.io.InputStream

open class InputStreamSource(
    private val input: InputStream,
    private val timeout: TimeoutPolicy
) : ChannelSource {

    @Throws(IOException::class)
    override fun read(sink: SinkBuffer, byteCount: Long): Long {
        // A zero request returns before the sign check and the timeout check run.
        if (byteCount == 0L) return 0
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        try {
            // Throw if the timeout has expired.
            timeout.throwIfReached()

            val tail = sink.writableSegment(1)
            // The read is capped by the tail's free space: with limit 8000 and byteCount 1000,
            // only 192 bytes are read.
            val maxToCopy = minOf(byteCount, (8192 - tail.limit).toLong()).toInt()
            val bytesRead = input.read(tail.data, tail.limit, maxToCopy)
            if (bytesRead == -1) {
                // At end of stream, a tail left empty is unlinked and recycled.
                if (tail.pos == tail.limit) {
                    sink.head = tail.pop()
                    SegmentRecycler.recycle(tail)
                }
                return -1
            }

            tail.limit += bytesRead
            sink.size += bytesRead
            return bytesRead.toLong()
        } catch (e: AssertionError) {
            if (isWrappedIoError(e)) throw IOException(e) else throw e
        }
    }

    override fun timeout(): TimeoutPolicy = timeout

    override fun close() = input.close()

    override fun toString() = "source($input)"
}
