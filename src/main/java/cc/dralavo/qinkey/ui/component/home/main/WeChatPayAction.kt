/*
 * Starts a WeChat payment through the fragment's startPay, built from the model's money and
 * finance_id.
 */
package cc.dralavo.qinkey.ui.component.home.main

import cc.dralavo.qinkey.model.MainActivityModel
import cc.dralavo.qinkey.model.PayModel
import cc.torveria.android.brick.pay.BrickPayPlatform

class WeChatPayAction(private val model: MainActivityModel, private val fragment: MainFragment) : () -> Unit {
    override fun invoke() = startWeChatPay()

    private fun startWeChatPay() {
        // When money is null or empty, or finance_id is null, no payment starts and nothing is
        // reported.
        if (!model.money.isNullOrEmpty() && model.finance_id != null) {
            fragment.startPay(PayModel(model.money, model.finance_id!!.toInt()), BrickPayPlatform.WeiXin)
        }
    }
}
