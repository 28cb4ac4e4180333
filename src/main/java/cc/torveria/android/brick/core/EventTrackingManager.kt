/*
 * Single reporting point for SDK events: sendEvent joins the type, result, platform and error into
 * one Logger line.
 */
package cc.torveria.android.brick.core

import app.persona.remote.EventResult
import app.persona.remote.EventType
import app.persona.remote.Logger

/**
 * The SDK's event record: each login/pay/share/track outcome goes to the SDK log (no event
 * endpoint exists in the SDK's server API).
 */
object EventTrackingManager {
    fun sendEvent(errorMessage: String?, eventPlatform: String, eventType: EventType, eventResult: EventResult) {
        // A null errorMessage contributes an empty string, which leaves a trailing space after the
        // platform.
        Logger.log("event ${eventType.event} ${eventResult.result} platform=$eventPlatform ${errorMessage ?: ""}")
    }
}
