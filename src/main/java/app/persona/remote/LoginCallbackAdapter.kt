/*
 * Maps the three login outcomes onto the two-outcome BrickSDKCallback: cancel and error both go to
 * onError, and success goes to onSuccess.
 */
package app.persona.remote

import cc.torveria.android.brick.ads.adpters.listener.BrickInitialSdkAdsAdapterListener.AdsAdapterUtils.onSuccess
import cc.torveria.android.brick.core.BrickSDKCallback
import cc.torveria.android.brick.login.LoginResultCallBack
import cc.torveria.android.brick.login.UserInfo

/**
 * Reports the login result to a [BrickSDKCallback].
 */
class LoginCallbackAdapter(private val callback: BrickSDKCallback) : LoginResultCallBack {
    override fun onCancel() {
        callback.onError("cancel")
    }

    override fun onError(message: String) {
        callback.onError(message)
    }

    /**
     * The UserInfo is dropped, so the callback learns only that login succeeded.
     */
    override fun onSuccess(result: UserInfo) {
        callback.onSuccess()
    }
}
