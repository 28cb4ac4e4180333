// PENDING (not compiled): the main-tab popup did not show within the wait (cause not found yet); the two-year
// test waited on the layout's placeholder text (now waits for "¥"). Move to src/test/java when both pass.
package cc.dralavo.qinkey.pay

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.persona.remote.TwoYearVipDialog
import app.persona.remote.UserSession
import app.persona.remote.VipPopupDialog
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.ServerRule
import cc.dralavo.qinkey.model.PayModel
import cc.dralavo.qinkey.ui.component.home.HomeActivity
import cc.dralavo.qinkey.ui.component.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** H3 upsell popups: the main tab's activity offer, the two-year offer. */
@RunWith(RobolectricTestRunner::class)
class UpsellTest {
    @get:Rule val server = ServerRule()

    private fun settle(until: () -> Boolean) = repeat(200) {
        if (!until()) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun theMainTabOffersTheActivityAndItsButtonOpensIt() {
        server.network()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        settle { ShadowDialog.getLatestDialog() is VipPopupDialog }
        val popup = ShadowDialog.getLatestDialog() as VipPopupDialog
        assertEquals("2", server.stub.last("/api/v1/pay/activity")!!["type"]) // first offer of this install
        popup.findViewById<View>(R.id.iv_get).performClick()
        assertFalse(popup.isShowing)
        val started = generateSequence { shadowOf(home).nextStartedActivity }.mapNotNull { it.component?.className }.toList()
        assertTrue(started.toString(), WebViewActivity::class.java.name in started)
    }

    @Test
    fun theTwoYearOfferShowsTheFirstAppPlanAndHandsItToPay() {
        server.network()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var chosen: PayModel? = null
        val dialog = TwoYearVipDialog(activity) { _, plan -> chosen = plan }
        dialog.show()
        val price = dialog.findViewById<TextView>(R.id.tv_item_price)
        settle { price.text.startsWith("¥") }
        assertEquals("¥20", price.text.toString())
        dialog.findViewById<View>(R.id.btn_pay).performClick()
        assertEquals(1, chosen!!.id)
        assertFalse(UserSession.isVip())
    }
}
