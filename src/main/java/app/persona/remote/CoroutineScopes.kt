/*
 * Static helpers for creating, cancelling, probing and running inside coroutine scopes. Every
 * scope built by createScope carries a Job, which cancelScope requires.
 */
package app.persona.remote

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object CoroutineScopes {
    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope {
        // Adds a new Job only when the context has none, so an existing parent Job is kept.
        return ContextScope(if (context[Job] == null) context + createJob() else context)
    }

    @JvmStatic
    fun cancelScope(scope: CoroutineScope, cause: CancellationException? = null) {
        (scope.coroutineContext[Job] ?: throw IllegalStateException(
            "Scope cannot be cancelled because it does not have a job: $scope"
        )).cancel(cause)
    }

    @JvmStatic
    suspend fun <R> runInScope(block: suspend CoroutineScope.() -> R): R {
        // The block starts undispatched in the caller's context and either returns its value at
        // once or suspends.
        return suspendCoroutineUninterceptedOrReturn { continuation ->
            val coroutine = ScopeCoroutine(continuation.context, continuation)
            coroutine.startUndispatchedOrReturn(coroutine, block)
        }
    }

    @JvmStatic
    fun isScopeActive(scope: CoroutineScope): Boolean {
        // A scope with no Job counts as active.
        return scope.coroutineContext[Job]?.isActive ?: true
    }
}
