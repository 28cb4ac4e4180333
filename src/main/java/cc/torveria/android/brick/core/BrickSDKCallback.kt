package cc.torveria.android.brick.core

/**
 * 调用结果回调
 */
interface BrickSDKCallback {
    /**
     * 调用成功
     */
    fun onSuccess(data:String)

    /**
     * 调用失败
     * @param error
     */
    fun onError(error: String)

}
