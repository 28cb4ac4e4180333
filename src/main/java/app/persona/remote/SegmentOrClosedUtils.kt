package app.persona.remote

/**
 * Holds either a segment or the [CLOSED] marker without boxing.
 */
@JvmInline
value class SegmentOrClosed<S : ConcurrentSegment<S>>(private val value: Any?) {

    /**
     * Throws when the value is the CLOSED marker, so check isClosed first.
     */
    @Suppress("UNCHECKED_CAST")
    val segment: S
        get() {
            if (value === CLOSED) throw IllegalStateException("Does not contain segment")
            return value as S
        }

    val isClosed: Boolean
        get() = value === CLOSED
}
