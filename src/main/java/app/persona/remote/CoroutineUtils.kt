/*
 * Starts a suspend block directly in the calling thread, skipping dispatch, and delivers its
 * outcome in one of two ways: to a completion continuation, or into a ScopeCoroutine's job state.
 * In both, an exception thrown before the first suspension becomes a failure result instead of
 * escaping to the caller.
 */
@file:JvmName("CoroutineUtils")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.persona.remote

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

// Runs the block in the caller's thread until its first suspension, then resumes the completion.
fun <R, T> (suspend R.() -> T).startUndispatched(receiver: R, completion: Continuation<T>) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // Installs the completion's thread-context elements for the synchronous part of the block;
        // the finally restores them even when the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

// Runs the block undispatched and returns its result directly, or COROUTINE_SUSPENDED when it has to wait.
fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    val state = makeCompletingOnce(result)
    // Children are still running, so the caller suspends and the result is delivered once they
    // finish.
    if (state === COMPLETING_WAITING_CHILDREN) {
        return COROUTINE_SUSPENDED
    }
    if (state is CompletedExceptionally) {
        throw state.cause
    }
    return unboxState(state)
}
