/*
 * Holds a continuation's result together with any cancellation handlers and the cause, if it was
 * cancelled.
 */
package app.persona.remote

internal data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: CancellationHandler? = null,
    @JvmField val onCancellation: ((cause: Throwable) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
) {
    /**
     * Cancellation is inferred only from a non-null cause; the result field plays no part.
     */
    val isCancelled: Boolean get() = cancelCause != null

    /** Invokes the cancel handler and the cancellation callback, if set. */
    fun invokeHandlers(continuation: ResumableContinuation, cause: Throwable) {
        // The cancel handler runs before the onCancellation callback, and both get the same cause.
        cancelHandler?.let { continuation.callCancelHandler(it, cause) }
        onCancellation?.let { continuation.callOnCancellation(it, cause) }
    }
}
