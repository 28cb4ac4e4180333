/*
 * Deprecated listener for a third-party bind result: success, or failure with message.
 */
package cc.torveria.android.brick.login

@Deprecated("replace with BrickSDKCallback")
interface BindThirdCallBack {
    fun onSuccess()
    fun onFail(message: String)
}
