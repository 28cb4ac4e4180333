/*
 * Forwards each result to a wrapped continuation while running under a substituted context; stack
 * walking continues through the wrapped continuation's frame.
 */
package app.persona.remote

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

class DelegatingContinuation<T>(private val delegate: Continuation<T>, override val context: CoroutineContext) :
        Continuation<T>, CoroutineStackFrame {
    override fun resumeWith(result: Result<T>) {
        delegate.resumeWith(result)
    }

    override val callerFrame: CoroutineStackFrame?
        get() = delegate as? CoroutineStackFrame

    /**
     * Adds no frame of its own to stack traces.
     */
    override fun getStackTraceElement(): StackTraceElement? = null
}
