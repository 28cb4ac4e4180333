/*
 * Shows TwoYearVipDialog on a bare Activity and captures, through its callback, the plan it hands
 * on when btn_pay is tapped. The price text appearing is the sign that the plan arrived from
 * ServerRule's stub.
 */
package cc.dralavo.qinkey.pay

import cc.dralavo.qinkey.onboarding.waitFor
import android.app.Activity
import android.view.View
import android.widget.TextView
import app.persona.remote.TwoYearVipDialog
import app.persona.remote.UserSession
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.ServerRule
import cc.dralavo.qinkey.model.PayModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Upsell popups: the two-year offer (the main tab's offer: MainTabOfferTest). */
@RunWith(RobolectricTestRunner::class)
class UpsellTest {
    @get:Rule val server = ServerRule()

    @Test
    fun theTwoYearOfferShowsTheFirstAppPlanAndHandsItToPay() {
        server.network()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var chosen: PayModel? = null
        // The callback's first argument is ignored; only the plan it passes is kept for the
        // assertions.
        val dialog = TwoYearVipDialog(activity) { _, plan -> chosen = plan }
        dialog.show()
        val price = dialog.findViewById<TextView>(R.id.tv_item_price)
        // The price view is filled asynchronously, and its ¥ prefix shows that the plan has
        // arrived. The exact ¥20 and id 1 checked next belong to the first plan the stub serves.
        waitFor { price.text.startsWith("¥") }
        assertEquals("¥20", price.text.toString())
        dialog.findViewById<View>(R.id.btn_pay).performClick()
        assertEquals(1, chosen!!.id)
        // The dialog only hands the plan on; nothing in this test buys it, so the session stays
        // non-VIP.
        assertFalse(UserSession.isVip())
    }
}
