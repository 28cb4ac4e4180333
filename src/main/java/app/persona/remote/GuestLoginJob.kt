/*
 * Runs a guest login and reports the result to the given LoginResultCallBack. invoke awaits
 * ApiClient.request on the caller's dispatcher, then on Main lets
 * BrickSdkManager.handleLoginResponse route the response to onSuccess or onError. Exceptions are
 * logged and also reported on Main.
 */
package app.persona.remote

import cc.torveria.android.brick.ads.adpters.listener.BrickInitialSdkAdsAdapterListener
import cc.torveria.android.brick.core.network.ApiResponse
import cc.torveria.android.brick.login.BrickAuthPlatform
import cc.torveria.android.brick.login.LoginResultCallBack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GuestLoginJob(
    private val extraData: String?,
    private val loginResultCallBack: LoginResultCallBack
) {

    suspend fun CoroutineScope.invoke() {
        try {
            val body = LinkedHashMap<String, Any>()
            body["bind_uid"] = BrickSdkManager.bindUid
            // A null extraData is sent as an empty string, so the key is always present in the
            // body.
            body["extra_data"] = extraData ?: ""
            body["result_type"] = "1"
            val res: ApiResponse = ApiClient.request(
                url = "/sdk/v1/user/initLogin",
                params = body
            )
            withContext(Dispatchers.Main) {
                BrickSdkManager.handleLoginResponse(
                    BrickAuthPlatform.BrickGuest, res,
                    LoginType.LOGIN,
                    onError = { error ->
                        loginResultCallBack.onError("guest login error" + error)
                    },
                    onSuccess = { user ->
                        loginResultCallBack.onSuccess(user)
                    }
                )
                // Read after handleLoginResponse returns, falling back to an empty id when no user
                // info is set.
                val id: String = BrickSdkManager.userInfo?.id ?: ""
                Logger.log("游客登录 id=$id,email=无");
            }
        } catch (e: Exception) {
            Logger.log(BrickInitialSdkAdsAdapterListener.AdsAdapterUtils.appendError("guestLogin", e.message))
            // Covers failures from both the request and the Main block; an exception without a
            // message gets a fixed text.
            withContext(Dispatchers.Main) {
                loginResultCallBack.onError(e.message ?: "guest login error")
            }
        }
    }
}
