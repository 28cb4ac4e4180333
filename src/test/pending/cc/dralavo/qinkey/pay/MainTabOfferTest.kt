// PENDING: the main tab now runs, but its animations restart forever, so this test must pause the
// Choreographer and move the clock with idleFor (as HomeTest does) before it can run.
package cc.dralavo.qinkey.pay

import android.os.Looper
import android.view.View
import app.persona.remote.VipPopupDialog
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.ServerRule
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

/** H3: the main tab offers the current activity once per its prefs; its button opens the offer. */
@RunWith(RobolectricTestRunner::class)
class MainTabOfferTest {
    @get:Rule val server = ServerRule()

    private fun settle(until: () -> Boolean) = repeat(200) {
        if (!until()) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun theMainTabOffersTheActivityAndItsButtonOpensIt() {
        server.network()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        settle { ShadowDialog.getLatestDialog() is VipPopupDialog }
        assertTrue("offers asked: ${server.stub.requests("/api/v1/pay/activity")}, dialog: ${ShadowDialog.getLatestDialog()}",
            ShadowDialog.getLatestDialog() is VipPopupDialog)
        val popup = ShadowDialog.getLatestDialog() as VipPopupDialog
        assertEquals("2", server.stub.last("/api/v1/pay/activity")!!["type"]) // first offer of this install
        popup.findViewById<View>(R.id.iv_get).performClick()
        assertFalse(popup.isShowing)
        val started = generateSequence { shadowOf(home).nextStartedActivity }.mapNotNull { it.component?.className }.toList()
        assertTrue(started.toString(), WebViewActivity::class.java.name in started)
    }
}
