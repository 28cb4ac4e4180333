/*
 * Holds a result plus a callback invoked with the cancellation cause.
 */
package app.persona.remote

data class CompletedWithCancellation(
    @JvmField val result: Any?,
    @JvmField val onCancellation: (cause: Throwable) -> Unit
)
