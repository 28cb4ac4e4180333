/*
 * Implements the suspend (CoroutineScope) -> Unit type, so an instance can be passed straight to
 * launch as its block. The scope argument is unused, and the four captured values go to sendEvent
 * as given.
 */
package app.persona.remote

import cc.torveria.android.brick.core.EventTrackingManager
import kotlinx.coroutines.CoroutineScope

/** The launch block that reports one SDK event (see EventTrackingManager.sendEvent). */
class SendEventCoroutine(
    private val errorMessage: String?,
    private val eventPlatform: String,
    private val eventType: EventType,
    private val eventResult: EventResult
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        EventTrackingManager.sendEvent(errorMessage, eventPlatform, eventType, eventResult)
    }
}
