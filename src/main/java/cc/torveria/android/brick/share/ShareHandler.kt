/*
 * Abstract base for share handlers. Subclasses report each outcome through onShareSuccess,
 * onShareCancel or onShareError, each of which notifies the listener, records tracking and logs.
 * destroy clears the held references first and then calls the subclass's onDestroy.
 */
package cc.torveria.android.brick.share

import cc.torveria.android.brick.core.BrickError
import cc.torveria.android.brick.core.manager.BaseHandler

import app.persona.remote.EventType

abstract class ShareHandler : BaseHandler(), ShareFunction {

    override val TAG = "ShareHandler"

    init {
        // Set in init so the event type inherited from BaseHandler is in place before any tracking
        // call below.
        mTrackEvent = EventType.Share
    }

    /**
     * Nullable, so an outcome reported after destroy reaches no listener but is still tracked and
     * logged.
     */
    var mShareListener: ShareListener? = null

    override fun destroy() {
        super.destroy()
        mActivity = null
        mShareListener = null
        mExtraData = null
        // Runs after the fields are cleared, so subclass cleanup can no longer read mActivity,
        // mShareListener or mExtraData.
        onDestroy()
    }

    fun onShareCancel() {
        mShareListener?.onShareCancel()
        trackError("user cancel")
        log("onShareCancel")
    }

    fun onShareError(method: String, error: BrickError) {
        mShareListener?.onShareError(error)
        trackError(error.getMessage())
        log(method, error.getMessage())
    }

    fun onShareSuccess() {
        mShareListener?.onShareSuccess()
        trackSuccess()
        log("success")
    }

    abstract fun onDestroy()

}
