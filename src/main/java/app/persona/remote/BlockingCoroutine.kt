/*
 * Runs a coroutine to completion on the calling thread. joinBlocking drives the optional event
 * loop and parks between events until the coroutine completes, while afterCompletion unparks the
 * blocked thread when completion happens on another thread. The loop's use count is raised for the
 * whole wait and lowered again in finally.
 */
package app.persona.remote

import kotlin.coroutines.CoroutineContext

class BlockingCoroutine<T>(
    parentContext: CoroutineContext,
    private val blockedThread: Thread,
    private val eventLoop: EventLoop?
) : AbstractCoroutine<T>(parentContext, true, true) {

    @Suppress("UNCHECKED_CAST")
    fun joinBlocking(): T {
        registerTimeLoopThread()
        try {
            eventLoop?.incrementUseCount()
            try {
                while (true) {
                    // Thread.interrupted() also clears the interrupted flag
                    if (Thread.interrupted()) throw InterruptedException().also { cancelCoroutine(it) }
                    // With no event loop the park time is Long.MAX_VALUE, so the thread sleeps
                    // until afterCompletion unparks it.
                    val parkNanos = eventLoop?.processNextEvent() ?: Long.MAX_VALUE
                    if (isCompleted) break
                    parkNanos(this, parkNanos)
                }
            } finally {
                eventLoop?.decrementUseCount()
            }
        } finally {
            unregisterTimeLoopThread()
        }
        val result = state.unboxState()
        (result as? CompletedExceptionally)?.let { throw it.cause }
        return result as T
    }

    override val isScopedCoroutine: Boolean
        get() = true

    override fun afterCompletion(state: Any?) {
        // wake up blocked thread
        if (Thread.currentThread() != blockedThread)
            unpark(blockedThread)
    }
}
