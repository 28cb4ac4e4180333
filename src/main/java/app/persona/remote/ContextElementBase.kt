/*
 * Base for coroutine context elements that share one key, so a context holds at most one of them.
 */
package app.persona.remote

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

abstract class ContextElementBase protected constructor() : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<ContextElementBase>
}
