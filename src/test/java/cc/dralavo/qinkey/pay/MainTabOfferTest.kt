/*
 * Opens the home screen against the test server with Choreographer frames paused, and advances the
 * main looper in 50 ms steps until the activity popup shows. It then checks which offer types were
 * requested, and that tapping the popup's button dismisses it and starts the web view on the offer
 * page.
 */
package cc.dralavo.qinkey.pay

import cc.dralavo.qinkey.onboarding.waitFor
import android.os.Looper
import android.view.View
import app.persona.remote.VipPopupDialog
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.ServerRule
import cc.dralavo.qinkey.ui.component.home.HomeActivity
import cc.dralavo.qinkey.ui.component.webview.WebViewActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The main tab offers the current activity once per its prefs; its button opens the offer. */
@RunWith(RobolectricTestRunner::class)
class MainTabOfferTest {
    @get:Rule val server = ServerRule()

    /**
     * Each step advances the paused clock by 50 ms, so delayed posts and paused frames move
     * forward; idle() alone does not advance time.
     */
    private fun settle(until: () -> Boolean) = waitFor(30, { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }, until)

    @Test
    fun theMainTabOffersTheActivityAndItsButtonOpensIt() {
        // The main tab's animations repeat forever: frames run only as settle() moves the clock.
        ShadowChoreographer.setPaused(true)
        server.network()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        settle { ShadowDialog.getLatestDialog() is VipPopupDialog }
        // Repeats the settle condition with the requested offers and the latest dialog in the
        // message, so a timeout shows what was asked.
        assertTrue("offers asked: ${server.stub.requests("/api/v1/pay/activity")}, dialog: ${ShadowDialog.getLatestDialog()}",
            ShadowDialog.getLatestDialog() is VipPopupDialog)
        val popup = ShadowDialog.getLatestDialog() as VipPopupDialog
        // the first offer of this install is type 2 (the banners ask for type 1 and 0 beside it)
        val types = server.stub.requests("/api/v1/pay/activity").map { it["type"] }
        assertTrue(types.toString(), "2" in types && "3" !in types)
        popup.findViewById<View>(R.id.iv_get).performClick()
        assertFalse(popup.isShowing)
        // Drains every intent the home screen started and keeps only those for the web view, since
        // other screens may be started too.
        val started = generateSequence { shadowOf(home).nextStartedActivity }.filter { it.component?.className == WebViewActivity::class.java.name }.toList()
        // The url extra must begin with the server's base URL followed by h5/act2.html.
        assertTrue(started.toString(), started.any { it.getStringExtra("url")!!.startsWith(server.stub.baseUrl + "h5/act2.html") })
    }
}
