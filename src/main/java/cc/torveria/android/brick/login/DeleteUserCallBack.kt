/*
 * Deprecated listener for account deletion: success, or failure with message.
 */
package cc.torveria.android.brick.login

@Deprecated("replace with BrickSDKCallback")
interface DeleteUserCallBack {

    fun onSuccess()

    fun onFail(message: String)
}
