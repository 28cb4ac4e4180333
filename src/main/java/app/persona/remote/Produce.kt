/*
 * Provides a producer builder and an await helper for producers. The builder creates a channel,
 * wraps it in a ProducerCoroutine started in the given scope, and returns that coroutine. The
 * helper suspends a producer until its channel closes and then runs cleanup.
 */
package app.persona.remote

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume

/**
 * 挂起直到生产者通道关闭，之后（包括出错时）执行 block。只能在生产者上下文中调用。
 */
public suspend fun ProducerScope<*>.awaitClose2(block: () -> Unit): Unit {
    val cur = kotlin.coroutines.coroutineContext[Job]
    // Compares the current Job with the receiver by identity, so a call from a child coroutine or
    // from another scope throws.
    if (cur !== this) error("awaitClose() can only be invoked from the producer context")
    try {
        suspendCoroutineUninterceptedOrReturn<Unit> { uCont ->
            val cont = CancellableContinuationImpl(uCont.intercepted(), 1) // 1：可取消的恢复模式
            cont.initCancellability()
            invokeOnClose {
                cont.resume(Unit)
            }
            cont.getResult()
        }
    } finally {
        // Sits in finally, so block runs both when invokeOnClose resumes the continuation and when
        // the wait ends by cancellation or an exception.
        block()
    }
}

/**
 * 在 scope 中启动生产者协程，返回其接收通道。
 */
public fun <T> produce(
    scope: CoroutineScope,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    refund: ((Throwable?) -> Unit)? = null,
    body: suspend ProducerScope<T>.() -> Unit
): FlowIterable<*> {
    val channel = createChannel(capacity, onBufferOverflow)
    val coroutine = ProducerCoroutine(newCoroutineContext(scope, context), channel)
    refund?.let { coroutine.invokeOnCompletion(it) }
    coroutine.start(start, coroutine, body)
    return coroutine
}
