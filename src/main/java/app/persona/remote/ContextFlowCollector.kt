/*
 * Wraps a downstream collector so that each emitted value goes to it through FlowEmitHelper, using
 * the given context and thread-context state computed once.
 */
package app.persona.remote

import kotlin.coroutines.CoroutineContext

class ContextFlowCollector<T>(
    downstream: FlowCollector<T>,
    private val context: CoroutineContext
) : FlowCollector<T> {

    // Thread-context state of the target context, computed once
    private val contextState: Any = countThreadElements(context)
    private val emitBlock: suspend (T) -> Unit = { downstream.emit(it) }

    override suspend fun emit(value: T) {
        FlowEmitHelper.emit(context, value, contextState, emitBlock)
    }
}
