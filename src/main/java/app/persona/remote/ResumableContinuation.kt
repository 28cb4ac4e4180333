/*
 * A coroutine node whose completion value, wrapped by ResultWrapper.wrap, goes to an outer
 * continuation. The value is delivered either directly or through that continuation's interceptor.
 */
package app.persona.remote

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

internal open class ResumableContinuation<T>(parentContext: CoroutineContext, @JvmField val completion: Continuation<Any?>) :
    AbstractCoroutineNode(parentContext, true, true), CoroutineStackFrame {

    override fun afterResume(state: Any?) {
        completion.resumeWith(ResultWrapper.wrap(state, completion))
    }

    /**
     * Debug stack walks continue into completion, and this node adds no frame of its own.
     */
    public final override val callerFrame: CoroutineStackFrame?
        get() = completion as? CoroutineStackFrame

    public final override fun getStackTraceElement(): StackTraceElement? = null

    public final override fun isScopedCoroutine(): Boolean = true

    override fun resumeInterceptedBy(value: Any?) {
        completion.intercepted().resumeCancellable(ResultWrapper.wrap(value, completion))
    }
}
