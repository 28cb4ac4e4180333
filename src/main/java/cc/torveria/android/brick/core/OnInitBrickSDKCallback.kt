package cc.torveria.android.brick.core

/**
 * 初始化结果回调
 */
@Deprecated("replace with BrickSDKCallback")
interface OnInitBrickSDKCallback {
    /**
     * 调用成功
     */
    fun onSuccess()

    /**
     * 调用失败
     * @param error
     */
    fun onError(error: String)

}
