/*
 * Walks one pay round trip on PayActivity for a signed-in user. The pay tap creates an order, and
 * the brick SDK then reports that WeChat is missing. Next, a WXPayEntryActivity built from
 * weChatAnswer's intent delivers the answer back. The screen reacts by querying that order on the
 * SDK's queryOrder endpoint and shows the unpaid toast; the session stays non-VIP throughout.
 */
package cc.dralavo.qinkey.pay

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.persona.remote.UserSession
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.ServerRule
import cc.dralavo.qinkey.onboarding.waitFor
import cc.dralavo.qinkey.ui.component.pay.PayActivity
import cc.torveria.android.brick.WXPayEntryActivity
import cc.torveria.android.brick.weChatAnswer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** WeChat's pay answer reaches the pay screen, which re-checks the order with the server: unpaid. */
@RunWith(RobolectricTestRunner::class)
class WeChatPayAnswerTest {
    @get:Rule val server = ServerRule()

    @Test
    fun aWeChatPayAnswerReachesThePayScreenWhichFindsTheOrderUnpaid() {
        server.network()
        val app = RuntimeEnvironment.getApplication()
        UserSession.login(app, server.stub.login())
        val activity = Robolectric.buildActivity(PayActivity::class.java).setup().get()
        waitFor { (activity.findViewById<RecyclerView>(R.id.rv_vip_list).adapter?.itemCount ?: 0) == 3 }
        activity.findViewById<TextView>(R.id.btn_pay).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "app not is installed" } // WeChat is absent, the order is made
        // Building the entry activity from weChatAnswer's intent plays the answer WeChat would
        // send, and setup runs its lifecycle so the answer is handled.
        Robolectric.buildActivity(WXPayEntryActivity::class.java, weChatAnswer(app)).setup()
        waitFor { ShadowToast.getTextOfLatestToast() == "订单未支付" }
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast())
        // The safe call turns a missing order_id into null, which does not equal true, so the
        // assertion fails instead of throwing. The QK prefix ties the queried id to this app's own
        // order.
        assertEquals(true, server.stub.last("/sdk/v1/pay/queryOrder")!!["order_id"]?.startsWith("QK")) // the order made here
        assertFalse(UserSession.isVip())
    }
}
