/*
 * Unbinds the logged-in user from a third-party platform through AuthRepository. A missing user id
 * or a failed response goes to the callback's onError; success updates and persists the cached
 * user before notifying the callback.
 */
package app.persona.remote

import cc.torveria.android.brick.ads.adpters.listener.BrickInitialSdkAdsAdapterListener
import cc.torveria.android.brick.core.BrickSDKCallback
import cc.torveria.android.brick.login.BrickAuthPlatform

class UnbindThirdUserLambda(
    private val unbindThirdUserCallBack: BrickSDKCallback?,
    private val from: BrickAuthPlatform,
)  {


    suspend operator fun invoke() {
        val userId = BrickSdkManager.userInfo?.id.orEmpty()
        if (userId.isEmpty()) {
            unbindThirdUserCallBack?.onError("用户未登录,请先登录")
            return
        }
        // A user stored with the same from as this call sends its thirdId; a user from another
        // platform sends an empty string.
        val thirdId = if (BrickSdkManager.userInfo?.from == from) {
            BrickSdkManager.userInfo?.thirdId.orEmpty()
        } else {
            ""
        }
        val resp = AuthRepository.unbindThirdUser(
           thirdId,
            from
        )
        if (resp.isSuccess) {
            if (BrickSdkManager.userInfo != null) {
                BrickSdkManager.userInfo = BrickSdkManager.userInfo?.unbind()
                // Saved as JSON under "user_info", so the unbound state outlives the in-memory
                // copy.
                SharedPrefsStore.putPref("user_info", JsonUtils.toJson(BrickSdkManager.userInfo))
            }
            unbindThirdUserCallBack?.let {
                // success callback, called with its default argument
                BrickInitialSdkAdsAdapterListener.AdsAdapterUtils.notifySuccess(it)
            }

        } else {
            unbindThirdUserCallBack?.onError(resp.message.orEmpty())
        }

    }
}
