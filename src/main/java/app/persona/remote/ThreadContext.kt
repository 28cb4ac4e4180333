package app.persona.remote

import kotlin.coroutines.CoroutineContext

@JvmField
internal val NO_THREAD_ELEMENTS = ThreadMarker("NO_THREAD_ELEMENTS")

@JvmField
internal val countAll = { x: Any?, element: CoroutineContext.Element ->
    if (element is ThreadContextElement<*>) {
        // a lone element is kept as is; from the second one on, the elements are counted
        val count = (x as? Int) ?: 1
        // Folding from 0 gives the element itself for one element, 2 for two elements and 3 for
        // three.
        if (count == 0) element else count + 1
    } else {
        x
    }
}

@JvmField
internal val findOne = { x: ThreadContextElement<Any?>?, element: CoroutineContext.Element ->
    x ?: (element as? ThreadContextElement<Any?>)
}

@JvmField
internal val updateState =
    { state: ThreadState, element: CoroutineContext.Element ->
        if (element is ThreadContextElement<*>) {
            // install the element and keep its previous value for restoring
            val oldValue = element.updateThreadContext(state.context)
            // The same state is returned, so the fold carries it through every element.
            state.append(element, oldValue)
        }
        state
    }

internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return // very fast path when there are no thread context elements
    if (oldState is ThreadState) {
        // slow path -- need to restore some thread context elements
        oldState.restore(context)
    } else {
        // fast path -- a single element holds the old state
        val state = context.fold(
            null,
            findOne
        ) as ThreadContextElement<Any?>
        // The single element is found again in the context, and it receives the value it returned
        // when it was installed.
        state.restoreThreadContext(context, oldState)
    }
}

internal fun countThreadElements(context: CoroutineContext): Any {
    return context.fold(0, countAll)!!
}

internal fun updateThreadContext(context: CoroutineContext, _n: Any?): Any? {
    // Without a precomputed count, the context is folded again to get one.
    val n = if (_n == null) countThreadElements(context) else _n
    if (n === 0) return NO_THREAD_ELEMENTS

    // An Int means two or more elements, each installed into a state with room for n of them;
    // otherwise n is the lone element.
    return if (n is Int) {
        // slow path -- install and update all
        val state = ThreadState(
            context,
            n
        )
        context.fold(state, updateState as (ThreadState, CoroutineContext.Element) -> ThreadState)
    } else {
        @Suppress("UNCHECKED_CAST")
        (n as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}
