package app.persona.remote

/**
 * A sink where no data survives.
 */
internal class DiscardingSink : FlowSource {
  /**
   * Skipping consumes the bytes, so the source advances as if they were written.
   */
  override fun write(source: SinkBuffer, byteCount: Long) {
    source.skip(byteCount)
  }

  override fun flush() = Unit

  override fun timeout(): TimeoutPolicy = TimeoutPolicy.NONE

  override fun close() = Unit
}
