package cc.dralavo.qinkey.model

/**
 * 下单返回信息
 */
data class CreateOrderResultModel(
        val orderSn: String?,
        val is_activity_today: Int?,//是否是任务活动
        val money: String?,//订单金额
        var out_agreement_no: String?,//会员签约
        var sign_url: String?//会员签约
)
