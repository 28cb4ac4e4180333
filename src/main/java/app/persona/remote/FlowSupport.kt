/*
 * Wraps flows in a distinct-until-changed layer, skipping the wrap when the flow already has one
 * built with the same key and equivalence functions.
 */
package app.persona.remote

object FlowSupport {
    @JvmField
    val IDENTITY_MAPPER: (Any?) -> Any? = { it }
    @JvmField
    val EQUALITY_PREDICATE: (Any?, Any?) -> Boolean = { a, b -> a == b }

    @JvmStatic
    fun wrap(flow: Flow2<Any?>): Flow2<Any?> = if (flow is WrappedFlow<Any?>) flow else {
        wrapWithMapping(flow, IDENTITY_MAPPER, EQUALITY_PREDICATE)
    }

    // reuses an existing wrapper that was built with the same functions
    @JvmStatic
    fun wrapWithMapping(flow: Flow2<Any?>, mapObjectFn: (Any?) -> Any?, areEquivalentFn: (Any?, Any?) -> Boolean): Flow2<Any?> {
        if (flow is DistinctUntilChangedFlow<*>) {
            val other = flow as DistinctUntilChangedFlow<Any?>
            // Identity comparison means only the very same function objects match, which the
            // shared constants above provide.
            if (other.keySelector === mapObjectFn && other.areEquivalent === areEquivalentFn) {
                return flow
            }
        }
        return DistinctUntilChangedFlow(flow, mapObjectFn, areEquivalentFn)
    }
}
