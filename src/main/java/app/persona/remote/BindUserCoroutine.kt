/*
 * Posts the current user id, bind uid and extra data to the bind endpoint. Any exception is
 * logged, not rethrown.
 */
package app.persona.remote

import cc.torveria.android.brick.ads.adpters.listener.BrickInitialSdkAdsAdapterListener

internal suspend fun bindUserCoroutine(extraData: String?) {
    try {
        val bodyMap = mutableMapOf<String, Any>()

        // A missing user info falls back to an empty id.
        bodyMap["user_id"] = BrickSdkManager.userInfo?.id ?: ""
        bodyMap["bind_uid"] = BrickSdkManager.bindUid
        bodyMap["extra_data"] = extraData ?: ""

        ApiClient.request("/sdk/v1/user/bind", bodyMap)
    }catch (e: Exception){
        Logger.log(BrickInitialSdkAdsAdapterListener.AdsAdapterUtils.appendError("recordLogin", e.message))
    }
}
