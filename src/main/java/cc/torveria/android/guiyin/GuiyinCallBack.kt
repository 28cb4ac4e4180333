package cc.torveria.android.guiyin

/**
 * 说明：SDK 回调
 */
interface GuiyinCallBack {
    /**
     * 初始化成功
     */
    fun onInitSuccess()

    /**
     * 初始化失败
     */
    fun onInitFailed()

    /**
     * referrer 接收成功
     */
    fun onGetReferrer(referrer: String)

    /**
     * 事件上报成功
     * @param data data
     */
    fun onFinishedEventReportingSuccess(data: String)

    /**
     * 事件上报失败
     * @param error 错误类型
     * @param data data
     */
    fun onFinishedEventReportingFailed(error: String, data: String)
}
