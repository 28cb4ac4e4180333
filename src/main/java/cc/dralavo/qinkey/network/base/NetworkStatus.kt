package cc.dralavo.qinkey.network.base

/**
 * 网络返回码
 */
sealed class NetworkStatus(val code: Int, val message: String) {
    /**
     * 网络访问成功
     */
    data object Success : NetworkStatus(200, "网络获取成功")

    /**
     * 无网络连接
     */
    data object NoInternetConnection : NetworkStatus(-1, "网络无连接")

    /**
     * 网络错误
     */
    data object NetworkError : NetworkStatus(-2, "网络错误")
}
