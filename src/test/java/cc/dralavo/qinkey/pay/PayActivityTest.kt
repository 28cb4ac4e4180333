/*
 * Drives the pay screens through ServerRule's stub. Each test turns the network on, builds the
 * activity through Robolectric's full lifecycle, and then reads the requests the stub recorded.
 * All but one test first sign a user in with a token the stub issues. PayActivity and its
 * promotion variant ActivityPayActivity both fill rv_vip_list from pay/list, and on a btn_pay tap
 * they send pay/createorder. The checks on UserSession.isVip show that the client never marks
 * itself VIP after ordering. Other tests cover a failed plan list, a guest tap that starts another
 * activity instead of ordering, and the back-press retention offer.
 */
package cc.dralavo.qinkey.pay

import cc.dralavo.qinkey.onboarding.waitFor
import android.os.Looper
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.persona.remote.FlashSaleDialog
import app.persona.remote.UserSession
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.ServerRule
import cc.dralavo.qinkey.ui.component.pay.ActivityPayActivity
import cc.dralavo.qinkey.ui.component.pay.PayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Buy VIP (leaving offers the retention flash sale) and the promotion pay page: plans from pay/list, the server's preselected plan, an order for it; VIP only from the server. */
@RunWith(RobolectricTestRunner::class)
class PayActivityTest {
    @get:Rule val server = ServerRule()

    @Test
    fun plansShowAndPayingOrdersThePreselectedPlanWithoutGrantingVip() {
        server.network()
        UserSession.login(RuntimeEnvironment.getApplication(), server.stub.login())
        val activity = Robolectric.buildActivity(PayActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_vip_list)
        // The plan list arrives asynchronously, and 3 is the count every test here expects.
        // waitFor's Boolean result is not used, so the assertEquals below is what fails the test
        // if the list never fills.
        waitFor { (list.adapter?.itemCount ?: 0) == 3 }
        assertEquals(3, list.adapter!!.itemCount)
        val pay = activity.findViewById<TextView>(R.id.btn_pay)
        // Only the end of the label is compared, so any text the screen puts in front of the plan
        // name does not affect the test.
        assertTrue(pay.text.toString().endsWith("购买年度会员"))
        pay.performClick()
        waitFor { server.stub.requests("/api/v1/pay/createorder").isNotEmpty() }
        // single() also fails the test if one tap produced more than one order.
        val order = server.stub.requests("/api/v1/pay/createorder").single()
        // Request values are compared as strings; finance_id "2" is the id of the plan the
        // pay/list answer preselected.
        assertEquals("2", order["finance_id"])
        assertEquals("1", order["order_pay_channel"])
        assertFalse(UserSession.isVip())
    }

    @Test
    fun withNoPlansThePayTypeSwitchesBothWays() {
        server.network()
        // The first pay/list call answers with HTTP 500, so the screen starts with no plans at
        // all.
        server.stub.failNext("/api/v1/pay/list", 500)
        val activity = Robolectric.buildActivity(PayActivity::class.java).setup().get()
        // Waiting for the screen's own failure toast makes sure the failed load has been handled
        // before the pay type is touched.
        waitFor { ShadowToast.getTextOfLatestToast() == "获取套餐列表失败" }
        val payType = activity.findViewById<CompoundButton>(R.id.btn_pay_type)
        // Two toggles switch the pay type away and back, so both directions run against an empty
        // plan list. The check is only that the activity is still open afterwards.
        repeat(2) { payType.toggle() }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aGuestIsSentToLoginAndNoOrderIsMade() {
        server.network()
        // No UserSession.login here, so the screen loads its plans for a guest.
        val activity = Robolectric.buildActivity(PayActivity::class.java).setup().get()
        waitFor { (activity.findViewById<RecyclerView>(R.id.rv_vip_list).adapter?.itemCount ?: 0) == 3 }
        activity.findViewById<TextView>(R.id.btn_pay).performClick()
        // Idling the main looper runs the work the click posted, so the started activity is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // This only proves that some activity was started; its class is not checked.
        assertNotNull(shadowOf(activity).nextStartedActivity)
        assertTrue(server.stub.requests("/api/v1/pay/createorder").isEmpty())
    }

    @Test
    fun thePromotionPageLoadsPage2AndItsOrderEndsUnpaid() {
        server.network()
        UserSession.login(RuntimeEnvironment.getApplication(), server.stub.login())
        // ActivityPayActivity uses the same view ids as PayActivity, so the same lookups work on
        // it.
        val activity = Robolectric.buildActivity(ActivityPayActivity::class.java).setup().get()
        waitFor { (activity.findViewById<RecyclerView>(R.id.rv_vip_list).adapter?.itemCount ?: 0) == 3 }
        // last() reads the newest recorded pay/list call, and the promotion page must have asked
        // for pay_page 2.
        assertEquals("2", server.stub.last("/api/v1/pay/list")!!["pay_page"])
        activity.findViewById<TextView>(R.id.btn_pay).performClick()
        // The wait accepts any toast, not a particular text; the createorder assertion then
        // confirms that the order had been requested.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("2", server.stub.last("/api/v1/pay/createorder")!!["finance_id"])
        assertNotNull(ShadowToast.getTextOfLatestToast()) // the pay error the SDK gives without WeChat
        assertFalse(UserSession.isVip())
    }

    @Test
    fun leavingWithoutVipOffersTheFlashSaleAndGivingUpCloses() {
        server.network()
        UserSession.login(RuntimeEnvironment.getApplication(), server.stub.login())
        val activity = Robolectric.buildActivity(PayActivity::class.java).setup().get()
        // retentionInfo is private, so it is read by reflection. Renaming the field makes
        // getDeclaredField throw and fails the test.
        val retention = PayActivity::class.java.getDeclaredField("retentionInfo").apply { isAccessible = true }
        waitFor { retention.get(activity) != null }   // the type-4 activity (pay/activity) has answered
        // Back goes through the OnBackPressedDispatcher, so the screen's registered back callback
        // decides between showing the offer and closing.
        activity.onBackPressedDispatcher.onBackPressed()
        // The cast fails the test if the newest dialog is anything other than the flash-sale
        // offer.
        val offer = ShadowDialog.getLatestDialog() as FlashSaleDialog
        assertTrue(offer.isShowing)
        assertFalse(activity.isFinishing)
        // Closing the offer is the give-up path: one tap dismisses the dialog and finishes the pay
        // screen.
        offer.findViewById<android.view.View>(R.id.iv_close).performClick()
        assertFalse(offer.isShowing)
        assertTrue(activity.isFinishing)
    }
}
