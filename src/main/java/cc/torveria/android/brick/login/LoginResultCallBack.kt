package cc.torveria.android.brick.login

/**
 * Receives the outcome of a login or bind: user info, cancellation, or an error message.
 */
interface LoginResultCallBack {
    fun onSuccess(result: UserInfo)
    fun onCancel()
    fun onError(message: String)
}
