/*
 * Buffers writes in a SinkBuffer and passes them to the wrapped FlowSource. Each write appends to
 * the buffer and then calls emitCompleteSegments, which hands over only what
 * completeSegmentByteCount reports and leaves the rest buffered. emit sends everything buffered,
 * flush does that and then flushes the sink, and close writes what is left before closing the
 * sink. After close, each method that checks the closed flag fails with IllegalStateException
 * "closed".
 */
package app.persona.remote

import java.nio.ByteBuffer

internal class RealBufferedSink(private val sink: FlowSource) : BufferedOutput {
  private val buffer: SinkBuffer = SinkBuffer()

  /**
   * Set only in close.
   */
  private var closed: Boolean = false

  override fun buffer(): SinkBuffer = buffer

  override fun close() {
    // A second close returns at once, so the sink is closed only once.
    if(closed) {
      return
    }
    // The first failure is kept and rethrown after the sink's close is tried, so a failed final
    // write still closes the sink; a close error is dropped when a write error already exists.
    var thrown: Throwable? = null
    try {
      if (buffer.size > 0L) {
        sink.write(buffer, buffer.size)
      }
    } catch (t: Throwable) {
      thrown = t
    }
    try {
      sink.close()
    } catch (t: Throwable) {
      if (thrown == null) thrown = t
    }
    // Set even when an error is about to be thrown, so a later close does nothing.
    closed = true
    if (thrown != null) throw thrown
  }

  override fun emit(): BufferedOutput {
    // Unlike emitCompleteSegments, sends every buffered byte, including an incomplete last
    // segment.
    check(!closed) { "closed" }
    val byteCount = buffer.size
    if (byteCount > 0L) sink.write(buffer, byteCount)
    return this
  }

  override fun flush() {
    check(!closed) { "closed" }
    if (buffer.size > 0L) {
      sink.write(buffer, buffer.size)
    }
    // Buffered bytes are written first so the sink's flush covers them.
    sink.flush()
  }

  override fun isOpen(): Boolean = !closed

  /**
   * Comes from the wrapped sink; this class keeps no timeout of its own.
   */
  override fun timeout(): TimeoutPolicy = sink.timeout()

  override fun toString(): String = "buffer($sink)"

  override fun write(byteString: ByteString): BufferedOutput {
    check(!closed) { "closed" }
    buffer.write(byteString)
    return emitCompleteSegments()
  }

  override fun write(source: ByteArray): BufferedOutput {
    check(!closed) { "closed" }
    buffer.write(source)
    return emitCompleteSegments()
  }

  override fun write(source: ByteArray, offset: Int, length: Int): BufferedOutput {
    check(!closed) { "closed" }
    buffer.write(source, offset, length)
    return emitCompleteSegments()
  }

  override fun writeAll(source: ChannelSource): Long {
    var totalBytesRead = 0L
    while (true) {
      // Reads up to 8192 bytes per pass; -1 ends the loop, and the total counts bytes read, some
      // of which may still sit in the buffer afterwards.
      val readCount = source.read(buffer, 8192L)
      if (readCount == -1L) break
      totalBytesRead += readCount
      emitCompleteSegments()
    }
    return totalBytesRead
  }

  override fun write(source: ByteBuffer): Int {
    check(!closed) { "closed" }
    // Returns the count reported by buffer.write, not the number of bytes emitted.
    val result = buffer.write(source)
    emitCompleteSegments()
    return result
  }

  override fun write(source: SinkBuffer, byteCount: Long) {
    check(!closed) { "closed" }
    buffer.write(source, byteCount)
    emitCompleteSegments()
  }

  override fun writeDecimalLong(v: Long): BufferedOutput {
    check(!closed) { "closed" }
    buffer.writeDecimalLong(v)
    return emitCompleteSegments()
  }

  override fun writeHexadecimalUnsignedLong(v: Long): BufferedOutput {
    check(!closed) { "closed" }
    buffer.writeHexadecimalUnsignedLong(v)
    return emitCompleteSegments()
  }

  override fun writeByte(b: Int): BufferedOutput {
    check(!closed) { "closed" }
    buffer.writeByte(b)
    return emitCompleteSegments()
  }

  override fun writeInt(i: Int): BufferedOutput {
    check(!closed) { "closed" }
    buffer.writeInt(i)
    return emitCompleteSegments()
  }

  override fun writeShort(s: Int): BufferedOutput {
    check(!closed) { "closed" }
    buffer.writeShort(s)
    return emitCompleteSegments()
  }

  override fun writeString(string: String, beginIndex: Int, endIndex: Int): BufferedOutput {
    check(!closed) { "closed" }
    buffer.writeString(string, beginIndex, endIndex)
    return emitCompleteSegments()
  }

  override fun writeUtf8(string: String): BufferedOutput {
    check(!closed) { "closed" }
    buffer.writeUtf8(string)
    return emitCompleteSegments()
  }

  override fun emitCompleteSegments(): BufferedOutput {
    check(!closed) { "closed" }
    // When this is zero nothing is written; bytes not counted stay buffered for later writes,
    // emit, flush or close.
    val byteCount = buffer.completeSegmentByteCount()
    if (byteCount > 0L) sink.write(buffer, byteCount)
    return this
  }
}
