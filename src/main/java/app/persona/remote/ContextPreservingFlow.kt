package app.persona.remote

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Base for flow operators that collect the upstream in the collector's own context when possible.
 */
internal abstract class ContextPreservingFlow<T : Any>(
    val upstream: Flow<T>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    abstract suspend fun collectCore(collector: FlowCollector<T>)

    override suspend fun collect(collector: FlowCollector<T>) {
        // special capacity value: try to collect without a new channel
        if (capacity == -3) {
            val collectContext = coroutineContext
            val newContext = ContextUtils.newCoroutineContext(collectContext, context)
            // When the merged context equals the caller's, upstream is collected directly in the
            // caller, with no channel and no context switch.
            if (newContext == collectContext) {
                collectCore(collector)
                return
            }
            // same interceptor: switch the context without dispatching
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                collectWithContextUndispatched(collector, newContext)
                return
            }
        }
        // Other capacities, or a different interceptor, fall back to ChannelFlow's channel-based
        // collection.
        super.collect(collector)
    }

    /**
     * In producer mode, every value is sent through the scope's channel.
     */
    override suspend fun collectTo(scope: ProducerScope<T>) = collectCore(SendingCollector(scope))

    suspend fun collectWithContextUndispatched(collector: FlowCollector<T>, newContext: CoroutineContext) {
        // The collector is paired with the caller's context while collectCore runs in newContext.
        FlowEmitHelper.runUndispatched(newContext, FlowEmitHelper.undispatchedCollector(collector, coroutineContext)) {
            collectCore(it)
        }
    }

    override fun toString(): String = "$upstream -> ${super.toString()}"
}
