package app.persona.remote

import java.io.EOFException
import java.io.IOException
import java.util.zip.DataFormatException
import java.util.zip.Inflater

/**
 * Inflates the compressed bytes read from source into the caller's buffer.
 */
class InflaterSource(
  source: ChannelSink,
  inflater: Inflater
) : ChannelSource {

  private val source: ChannelSink

  private val inflater: Inflater

  private var pendingInput: Int = 0

  private var closed: Boolean = false

  init {
    this.source = source
    this.inflater = inflater
  }

  constructor(source: ChannelSource, inflater: Inflater) : this(Sinks.buffer(source), inflater) {}

  @Throws(IOException::class)
  override fun read(sink: SinkBuffer, byteCount: Long): Long {
    // Loops because one inflate call can consume input yet produce no output. Returns -1 only at
    // the end of the compressed stream or when a dictionary is needed. A source drained before
    // that point raises EOFException.
    while (true) {
      val bytesInflated = readInflated(sink, byteCount)
      if (bytesInflated > 0) return bytesInflated
      if (inflater.finished() || inflater.needsDictionary()) return -1
      if (source.exhausted()) throw EOFException("source exhausted prematurely")
    }
  }

  @Throws(IOException::class)
  fun readInflated(sink: SinkBuffer, byteCount: Long): Long {
    if (byteCount < 0) throw IllegalArgumentException("byteCount < 0: $byteCount")
    if (closed) throw IllegalStateException("closed")
    if (byteCount == 0L) return 0

    try {
      // Prepare to write at least one more byte.
      val tail = sink.writableSegment(1)
      // A read never crosses the tail segment. For example, with limit 8000, at most 192 bytes are
      // inflated in this call.
      val toRead = Math.min(byteCount, 8192L - tail.limit).toInt()

      // Decompress from the inflater. Populate as much of 'tail' as possible.
      val bytesInflated: Int
      if (inflater.needsInput()) {
        refillInput()
        bytesInflated = inflater.inflate(tail.data, tail.limit, toRead)
      } else {
        bytesInflated = inflater.inflate(tail.data, tail.limit, toRead)
      }
      // Must follow every inflate so that the source skips exactly the bytes the inflater
      // consumed.
      releaseConsumedInput()

      if (bytesInflated > 0) {
        tail.limit += bytesInflated
        sink.size = sink.size + bytesInflated
        return bytesInflated.toLong()
      } else if (tail.pos == tail.limit) {
        sink.head = tail.pop()
        SegmentPool.recycle(tail)
      }
      return 0
    } catch (e: DataFormatException) {
      throw IOException(e)
    }

  }

  /**
   * When the inflater has no input, refill it from the source. Returns true if the inflater needs
   * input and the source is exhausted.
   */
  @Throws(IOException::class)
  fun refillInput(): Boolean {
    if (!inflater.needsInput()) return false

    // Prepare inflater with input.
    if (source.exhausted()) return true

    // Hand the unread bytes of the head segment to the inflater.
    val head = source.buffer().head!!
    // Only the head segment is handed over; later segments are fed on later refills.
    pendingInput = head.limit - head.pos
    inflater.setInput(head.data, head.pos, pendingInput)
    return false
  }

  @Throws(IOException::class)
  fun releaseConsumedInput() {
    if (pendingInput == 0) return
    // For example, with 100 bytes given and 30 still unread by the inflater, 70 are skipped and
    // pendingInput becomes 30.
    val toRelease = pendingInput - inflater.remaining
    pendingInput -= toRelease
    source.skip(toRelease.toLong())
  }

  override fun timeout(): TimeoutPolicy {
    return source.timeout()
  }

  @Throws(IOException::class)
  override fun close() {
    // Repeated closes do nothing. The inflater is ended before the source is closed.
    if (closed) return
    inflater.end()
    closed = true
    source.close()
  }
}
