/*
 * Defines the payment error codes with readable messages; codes 1001 to 1012 sit under the Google
 * group, and codes 10012 to 10016 cover server, parameter, denial and install failures.
 */
package cc.torveria.android.brick.pay

/**
 * message is a var on a singleton constant, so each assignment in PayHandler replaces the text for
 * every later use of that constant until it is reassigned.
 */
enum class PayError(val code: Int, var message: String) {
    OrderIdRepeatError(1001, "order id is duplicate"),

    //google
    FeatureNotSupported(1002, "this feature is not supported(您的app版本不支持支付功能)"),
    ServiceDisconnected(1003, "service not connected"),
    UserCanceled(1004, "user cancellation(用户取消支付)"),
    ServiceUnavailable(1005, "service unavailable)"),
    BillingUnavailable(1006, "payment unavailable"),
    ItemUnavailable(1007, "this product is not available(您购买的该商品没有启动生效，无法使用或者你的手机网络地区和产品所在地区是否一致)"),
    DeveloperError(1008, "developer error(开发者错误，可能是google后台配置一些问题例如sha1)"),
    Error(1009, "error"),
    ItemAlreadyOwned(1010, "you already own this product(您已经订阅了这个商品，拥有了它不需要重新在2购买)"),
    ItemNotOwned(1011, "this product does not exist(您的商品没有在谷歌商店配置或者您没有把该app放入测试轨道上下载测试)"),
    NetworkError(1012, "network error(请检查您的网络是否通畅，VPN是否打开)"),

    ServerPayError(10012, "server error"),
    ParamPayError(10013, "params error"),
    DenyError(10014, "deny error"),
    UnSupportError(10015, "unsupport error"),
    UnknownError(10015, "unknown error"),
    NotInstall(10016, "app not is installed")

}
