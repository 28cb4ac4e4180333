/*
 * Price option with nullable fields and a mutable isSelect flag; a second constructor builds one
 * from just a price and an id. It is not a data class, so two instances are equal only when they
 * are the same object.
 */
package cc.dralavo.qinkey.model

class PayModel(
    val created_at: String?,
    val current_price: String?,
    val id: Int?,
    val is_deleted: Int?,
    val name: String?,
    val original_price: String?,
    val type_label: String?,
    val sort: Int?,
    val type: Int?,
    val updated_at: String?,
    val month_money: String?,
    val finance_type: Int?,
    val channel: Int?,
    val price_desc: String?,
    val is_checked: Int?,
    val img_url: String?,
    val is_pay_now: Int?,
    val period_type: Int?,
    val period: Int?,
    val tips: String?,
) {

    /**
     * It is not a constructor parameter, so every instance starts at false whichever constructor
     * builds it.
     */
    var isSelect: Boolean = false

    /**
     * Sets only current_price and id and passes null for the 18 other primary parameters, so
     * PayModel("9.9", 3) has a null name and null tips.
     */
    constructor(
        currentPrice: String,
        id: Int,
    ) : this(
        null,
        currentPrice,
        id,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
    )
}
