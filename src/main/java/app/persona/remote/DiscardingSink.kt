/*
 * Accepts writes and throws the data away.
 */
package app.persona.remote

import okio.Buffer
import okio.Sink
import okio.Timeout

/**
 * A sink where no data survives.
 */
internal class DiscardingSink : Sink {
  override fun write(source: Buffer, byteCount: Long) {
    // Skipping consumes the bytes, so the source buffer shrinks just as it would after a real
    // write.
    source.skip(byteCount)
  }

  override fun flush() = Unit

  override fun timeout(): Timeout = Timeout.NONE

  override fun close() = Unit
}
