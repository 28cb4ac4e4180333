/*
 * Fetches the current user's bound-platform list and passes either the data or the error text to
 * the callback.
 */
package app.persona.remote

import cc.torveria.android.brick.core.BrickSDKCallback

suspend fun bindUserListCall(bindUserListListener: BrickSDKCallback) {
     val userId = BrickSdkManager.userInfo?.id ?: ""
    // A null user or a null id becomes an empty string, so both cases stop here with an error.
    if (userId.isEmpty()) {
        bindUserListListener.onError("用户未登录,请先登录")
        return
    }
     val response =  AuthRepository.getUserBindPlatformList()
    if (response.isSuccess) {
        bindUserListListener.onSuccess(response.data ?: "")
    } else {
        bindUserListListener.onError( response.message ?: "")
    }
}
