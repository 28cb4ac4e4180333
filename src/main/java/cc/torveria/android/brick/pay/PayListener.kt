package cc.torveria.android.brick.pay

/**
 * 充值回调
 */
interface PayListener {
    /**
     * 平台充值成功
     * @param data
     */
    fun onPayingSuccess(data: String)

    /**
     * 平台充值失败
     * @param error
     */
    fun onPayError(error: PayError)
}
