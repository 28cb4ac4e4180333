/*
 * Wraps a producer block as a channel-backed flow and, once the block finishes, verifies that the
 * collector's channel was closed for sending. Fusing with new context, capacity or overflow
 * settings rebuilds the flow around the same block, so the check is kept.
 */
package app.persona.remote

import kotlinx.coroutines.channels.ProducerScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CallbackFlow<T>(
    @JvmField
    val block: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContext = EmptyCoroutineContext,
    // -2 selects the default buffered capacity
    capacity: Int = -2,
    onBufferOverflow: BufferOverflowMode = BufferOverflowMode.SUSPEND
) : ChannelFlowBase<T>(block, context, capacity, onBufferOverflow) {
    public override suspend fun collect(collector: ProducerScope<T>) {
        super.collect(collector)
        // Runs only after the producer block has returned; if the block ended without closing the
        // channel, for example by omitting awaitClose, check throws IllegalStateException with
        // this message.
        check(collector.isClosedForSend) {
            "'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
                    "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
                    "See callbackFlow API documentation for the details."
        }
    }

    /**
     * Returns a fresh CallbackFlow around the same block instead of a generic fused flow, so the
     * close check in collect still applies.
     */
    override fun fuse(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflowMode
    ): FusedFlow<T> = CallbackFlow(
        block,
        context,
        capacity,
        onBufferOverflow
    )
}
