package cc.torveria.android.brick.pay

/**
 *
 * *  orderId 订单号
 *  productId 商品iD
 *  money 具体价格
 */
class PayRequestParams() {

    /** 订单ID */
    var orderId: String = ""

    /** 商品id */
    var productId: String = ""

    /** 金额 */
    var money: String = ""

    /** 透传参数 */
    var extraData: String? = null

    /** 是否是内购 */
    var isInAppPurchase: Boolean = true

}
