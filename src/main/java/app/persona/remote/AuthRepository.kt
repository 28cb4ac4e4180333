/*
 * Sends the account requests for third-party login, binding, unbinding and listing bound platforms
 * to the endpoint paths declared as constants here. Each suspend function builds a parameter map
 * from its arguments and the shared BrickSdkManager state (bindUid and the signed-in user's id),
 * then awaits ApiClient.request. Any Exception thrown while building or sending is logged through
 * Logger with the operation name. It is then turned into an ApiResponse with code 500 and the
 * exception message, so callers get a response instead of an exception.
 */
package app.persona.remote

import cc.torveria.android.brick.ads.adpters.listener.BrickInitialSdkAdsAdapterListener
import cc.torveria.android.brick.core.network.ApiResponse
import cc.torveria.android.brick.login.BrickAuthPlatform

/**
 * auth repository
 */
object AuthRepository {
    /** Guest login */
    const val guestLogin = "/sdk/v1/user/initLogin"

    /** Login */
    const val login = "/sdk/v1/user/thirdLogin"

    /** Logout */
    const val logout = "/sdk/v1/user/logout"

    /** Record login */
    const val recordLogin = "/sdk/v1/user/bind"

    /** Get user bind platform list */
    const val getUserBindPlatformList = "/sdk/v1/user/bindList"

    /** Bind third party user */
    const val bindThirdUser = "/sdk/v1/user/bindThird"

    /** Unbind third party user */
    const val unbindThirdUser = "/sdk/v1/user/unbindThirduser"


    /**
     * Unbind third party user
     */
    suspend fun unbindThirdUser(
        thirdUid: String,
        platform: BrickAuthPlatform
    ): ApiResponse {
        // Unlike the other calls, the failure response here carries an empty string as data rather
        // than null.
        return try {
            // user_id falls back to an empty string when no user is signed in, and from is taken
            // from the platform's code rather than passed in as a raw string.
            val paramsMap = mutableMapOf<String, Any>(
                Pair("bind_uid", BrickSdkManager.bindUid),
                Pair("user_id", BrickSdkManager.userInfo?.id.orEmpty()),
                Pair("third_uid", thirdUid),
                Pair("from", platform.from.platformCode),
            )
            ApiClient.request(unbindThirdUser, paramsMap)
        } catch (e: Exception) {
            Logger.log(BrickInitialSdkAdsAdapterListener.AdsAdapterUtils.appendError("unbindThirdUser", e.message))
            ApiResponse(500, e.message, "")
        }
    }

    /**
     * Bind third party user
     */
    suspend fun bindThirdUser(
        from: String,
        nickname: String,
        thirdUid: String,
        email: String,
        avatar: String,
        extraData: String?,
        attach: String?
    ): ApiResponse {
        // Unlike thirdPartyLogin, this call also sends the current user_id, so the third-party
        // account is tied to the signed-in user.
        return try {
            // sex and result_type are sent as the fixed string 1 on every call, and null extraData
            // or attach become empty strings because the map holds non-null Any values.
            val paramsMap = mutableMapOf<String, Any>(
                Pair("from", from),
                Pair("bind_uid", BrickSdkManager.bindUid),
                Pair("third_uid", thirdUid),
                Pair("user_id", BrickSdkManager.userInfo?.id.orEmpty()),
                Pair("avatar", avatar),
                Pair("nickname", nickname),
                Pair("email", email),
                Pair("sex", "1"),
                Pair("result_type", "1"),
                Pair("extra_data", extraData.orEmpty()),
                Pair("attach", attach.orEmpty()),
            )
            ApiClient.request(bindThirdUser, paramsMap)
        } catch (e: Exception) {
            Logger.log(BrickInitialSdkAdsAdapterListener.AdsAdapterUtils.appendError("bindThirdUser", e.message))
            ApiResponse(500, e.message, null)
        }
    }

    /**
     * get user bind platform list
     */
    suspend fun getUserBindPlatformList(): ApiResponse {
        // Only user_id is sent, and it is empty when userInfo is null.
        return try {
            val paramsMap = mutableMapOf<String, Any>(
                Pair("user_id", BrickSdkManager.userInfo?.id.orEmpty()),
            )
            ApiClient.request(getUserBindPlatformList, paramsMap)
        } catch (e: Exception) {
            Logger.log(BrickInitialSdkAdsAdapterListener.AdsAdapterUtils.appendError("getUserBindPlatformList", e.message))
            ApiResponse(500, e.message, null)
        }
    }

    /**
     * Login
     */
    suspend fun thirdPartyLogin(
        from: String,
        nickname: String,
        thirdUid: String,
        email: String,
        avatar: String,
        extraData: String?,
        attach: String?
    ): ApiResponse {
        // No user_id is sent here, only bind_uid and the third-party profile fields.
        return try {
            val paramsMap = mutableMapOf<String, Any>(
                Pair("bind_uid", BrickSdkManager.bindUid),
                Pair("from", from),
                Pair("third_uid", thirdUid),
                Pair("avatar", avatar),
                Pair("nickname", nickname),
                Pair("email", email),
                Pair("sex", "1"),
                Pair("result_type", "1"),
                Pair("extra_data", extraData.orEmpty()),
                Pair("attach", attach.orEmpty()),
            )
            ApiClient.request(login, paramsMap)
        } catch (e: Exception) {
            // The error is logged under the name login, which matches the endpoint constant rather
            // than this function's name.
            Logger.log(BrickInitialSdkAdsAdapterListener.AdsAdapterUtils.appendError("login", e.message))
            ApiResponse(500, e.message, null)
        }
    }


}
