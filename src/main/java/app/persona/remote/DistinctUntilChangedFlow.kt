/*
 * Drops consecutive repeats: each upstream value is emitted only when it is first or areEquivalent
 * says its key differs from the last emitted key.
 */
package app.persona.remote

class DistinctUntilChangedFlow<T>(
    val upstream: Flow<T>,
    val keySelector: (T) -> Any?,
    val areEquivalent: (Any?, Any?) -> Boolean
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Sentinel means "no key yet", so a first key of null is still emitted.
        var previousKey: Any? = FlowSymbols.NULL
        upstream.collect { value ->
            val key = keySelector(value)
            if (previousKey === FlowSymbols.NULL || !areEquivalent(previousKey, key)) {
                previousKey = key
                collector.emit(value)
            }
        }
    }
}
