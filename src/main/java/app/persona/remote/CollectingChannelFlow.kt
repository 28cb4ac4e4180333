/*
 * A channel-flow variant whose collection step hands each upstream value straight to the
 * collector. The context, capacity and overflow strategy go to ContextPreservingFlow, and create2
 * rebuilds the flow around the same upstream.
 */
package app.persona.remote

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/*
 * Flow operator that collects its upstream directly into the collector.
 */
class CollectingChannelFlow<T : Any>(upstream: Awaitable<T>,
  context: CoroutineContext = EmptyCoroutineContext,
  capacity: Int = -3,
  onBufferOverflow: OverflowStrategy = OverflowStrategy.SUSPEND
) : ContextPreservingFlow<T>(upstream, context, capacity, onBufferOverflow) {

  /**
   * Returns a fresh instance over the same upstream with the given settings, leaving this one
   * unchanged.
   */
  override fun create2(
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: OverflowStrategy
  ): ChannelFlowBase<T> =
    CollectingChannelFlow(upstream, context, capacity, onBufferOverflow)

  /**
   * The upstream emits directly into the given collector, with no intermediate channel in this
   * method.
   */
  override suspend fun collectCore(collector: FlowCollector<T>) {
    upstream.collect(collector)
  }
}
