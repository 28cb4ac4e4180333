/*
 * Base for tracking handlers, and it marks every subclass as a Track event handler.
 */
package cc.torveria.android.brick.track

import cc.torveria.android.brick.core.manager.BaseHandler
import app.persona.remote.EventType

/**
 * @Description: 打点器
 */
abstract class TrackHandler : BaseHandler() {

    override val TAG: String = "TrackHandler"

    /**
     * Runs after the BaseHandler constructor, so it replaces any value the base class assigned.
     */
    init {
        mTrackEvent = EventType.Track
    }
}
