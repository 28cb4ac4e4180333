package app.persona.remote

public suspend inline fun <T> FlowCollector<T>.collect(
    source: FlowIterable<T>,
    owner: Boolean,
): Unit = collectImpl(source, owner = owner)

public suspend inline fun <T> FlowCollector<T>.collectAndClose(
    source: FlowIterable<T>,
): Unit = collectImpl(source, owner = true)

/**
 * Emits every element of [source] to this collector; when [owner] is set,
 * [source] is closed afterwards with the failure cause, if any.
 */
public suspend fun <T> FlowCollector<T>.collectImpl(
    source: FlowIterable<T>,
    owner: Boolean,
) {
    FlowBuilders.checkCollector(this)
    var err: Throwable? = null
    try {
        for (value: T in source) {
            emit(value)
        }
    } catch (e: Throwable) {
        // The failure is kept so finally can hand it to close, then rethrown unchanged.
        err = e
        throw e
    } finally {
        // Only an owner closes source; otherwise the caller keeps it open.
        if (owner) {
            ResourceCloser.close(source, err)
        }
    }
}
