/*
 * Robolectric tests for HomeActivity and its tabs against StubServer. home() pauses the
 * choreographer, brings the network up, optionally signs in and builds the activity. settle() then
 * moves the main looper clock in 50 ms steps until a condition holds. shown() finds the resumed
 * fragment of a given type, and tests pick the tab with an "index" extra or an intent from the
 * app. Each test reads the views and the server's recorded requests, and drains started activities
 * from the application shadow.
 */
package cc.dralavo.qinkey.home

import cc.dralavo.qinkey.onboarding.newProcess
import cc.dralavo.qinkey.onboarding.waitFor
import android.content.Intent
import android.os.Looper
import java.time.Duration
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import app.persona.remote.PageNavigator
import app.persona.remote.UserSession
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.ServerRule
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.Banner
import cc.dralavo.qinkey.ui.component.desk.DeskWidgetActivity
import cc.dralavo.qinkey.ui.component.home.HomeActivity
import cc.dralavo.qinkey.ui.component.home.main.MainFragment
import cc.dralavo.qinkey.ui.component.home.more.MoreFragment
import cc.dralavo.qinkey.ui.component.home.my.MyFragment
import cc.dralavo.qinkey.ui.component.webview.ServiceChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Home shell (its service entry and unread badge), main tab (and its service chat), more tab and my tab, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule val server = ServerRule()
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * waitFor gets 30 and a step that idles the main looper for 50 ms. Each check therefore comes
     * after the clock, and with it the paused choreographer, has moved.
     */
    private fun settle(until: () -> Boolean) = waitFor(30, { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }, until)

    /** Home for the signed-in user of [token] (a guest when null). */
    private fun home(intent: Intent = Intent(app, HomeActivity::class.java), token: String? = server.stub.login()): HomeActivity {
        // The main tab's animations repeat forever: with a paused choreographer, frames run only
        // as settle() moves the clock, not endlessly within idle().
        ShadowChoreographer.setPaused(true)
        server.network()
        // Signing in before the build lets the activity start with the session.
        token?.let { UserSession.login(app, it) }
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
    }

    /**
     * Returns the first fragment of type T that is resumed, or null when none is.
     */
    private inline fun <reified T : Fragment> HomeActivity.shown(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isResumed }

    @Test
    fun shellOpensTheKeyboardsTabAndSwitches() {
        // The navigator starts an activity from the application. Its intent then builds home, so
        // the extras it carries decide which tab opens.
        PageNavigator.openHomeTabAlt(app)   // the keyboard's "mine" entry
        val activity = home(shadowOf(app).nextStartedActivity)
        assertEquals(3, activity.binding.viewTab.tabCount)
        settle { activity.shown<MyFragment>() != null }
        assertTrue(activity.shown<MyFragment>() != null)
        // Selecting tab 1 must move the pager to item 1 and resume MoreFragment.
        activity.binding.viewTab.getTabAt(1)!!.select()
        settle { activity.shown<MoreFragment>() != null }
        assertEquals(1, activity.binding.viewPager.currentItem)
        assertTrue(activity.shown<MoreFragment>() != null)
    }

    @Test
    fun mainTabShowsSentencesAndIntimacyFromTheServer() {
        val activity = home()
        val sentence = { activity.findViewById<TextView>(R.id.tv_chat_sentence_head_left)?.text?.toString() }
        // Both the sentence and the intimacy value come from the server, so the test waits for
        // both.
        settle { sentence() == "在干嘛呢" && activity.findViewById<TextView>(R.id.tv_relative_num).text == "30%" }
        assertTrue(activity.shown<MainFragment>() != null)
        assertEquals("在干嘛呢", sentence())
        assertEquals("30%", activity.findViewById<TextView>(R.id.tv_relative_num).text.toString())
        // The main tab also asked for link/all.
        assertTrue(server.stub.requests("/api/v1/link/all").isNotEmpty())
    }

    @Test
    fun moreTabListsTheServersLinksAndOpensThePageOrScreen() {
        // The "index" extra 1 opens the more tab.
        val activity = home(Intent(app, HomeActivity::class.java).putExtra("index", 1))
        settle { activity.shown<MoreFragment>() != null }
        val list = activity.shown<MoreFragment>()!!.requireView().findViewById<RecyclerView>(R.id.rv_list)
        // Waits until the second row is bound and the first tile's picture has been fetched.
        settle { list.findViewHolderForAdapterPosition(1) != null && server.stub.last("/static/link11.png") != null }   // the tile's picture
        assertEquals("1", server.stub.last("/api/v1/link/all")!!["type"])
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The first tile opens a page whose url starts with the server's link11 page. The second
        // tile opens DeskWidgetActivity.
        assertTrue(shadowOf(app).nextStartedActivity.getStringExtra("url")!!.startsWith(server.stub.baseUrl + "h5/link11.html"))
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(DeskWidgetActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun mainTabBannerShowsItsPictureAndOpensItsPage() {
        val activity = home()
        settle { server.stub.last("/static/link01.png") != null }
        val pager = activity.findViewById<Banner<*, *>>(R.id.view_banner).viewPager2
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView.performClick()
        // Drains every started activity until nextStartedActivity returns null and keeps their url
        // extras, so any start with a url is found.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.mapNotNull { it.getStringExtra("url") }.toList()
        // Either banner may be on screen, so any link0 page passes.
        assertTrue(started.toString(), started.any { it.startsWith(server.stub.baseUrl + "h5/link0") })   // the banner shown, link01 or link02
    }

    @Test
    fun myTabShowsTheAccountAndSendsThePushSwitch() {
        val activity = home(Intent(app, HomeActivity::class.java).putExtra("index", 2))
        settle { activity.findViewById<TextView>(R.id.tv_name)?.text?.startsWith("用户") == true }
        assertTrue(activity.findViewById<TextView>(R.id.tv_id).text.startsWith("ID:"))
        val push = activity.findViewById<SwitchCompat>(R.id.sc_notification)
        // Pressed is set before unchecking, as a user's touch would leave it.
        push.isPressed = true
        push.isChecked = false
        settle { server.stub.last("/api/v1/getui/status") != null }
        // Turning the switch off sends push_status "0".
        assertEquals("0", server.stub.last("/api/v1/getui/status")!!["push_status"])
    }

    @Test
    fun serviceChatOpensWithTheSessionTheServerCreated() {
        val activity = home()
        settle { activity.shown<MainFragment>() != null }
        activity.findViewById<android.view.View>(R.id.iv_service_chat).performClick()
        var started: Intent? = null
        // Keeps the first non-null intent, since each read of nextStartedActivity consumes it.
        settle { started = started ?: shadowOf(app).nextStartedActivity; started != null }
        val talk = server.stub.requests("/api/v1/talk/create")
        // Exactly one talk/create request, and the session it creates goes into the url as
        // identification=.
        assertEquals(1, talk.size)
        assertEquals(ServiceChatActivity::class.java.name, started!!.component!!.className)
        assertTrue(started!!.getStringExtra("url")!!.contains("identification="))
    }

    @Test
    fun homeBadgeCountsTheServicesUnreadAndItsEntryOpensTheServiceChat() {
        val token = server.stub.login()
        // Two service messages for this token before home opens, so the badge must read 2.
        repeat(2) { server.stub.serviceMessage(token) }
        val activity = home(token = token)
        settle { activity.binding.tvBadge.visibility == android.view.View.VISIBLE }
        assertEquals("2", activity.binding.tvBadge.text.toString())
        activity.binding.tvService.performClick()
        var started: Intent? = null
        settle { started = started ?: shadowOf(app).nextStartedActivity; started != null }
        assertEquals(ServiceChatActivity::class.java.name, started!!.component!!.className)
    }

    @Test
    fun guestMainTabShowsTheServersPersonaChips() {
        // Calls the onboarding helper newProcess before building a guest home.
        newProcess()
        val activity = home(token = null)
        val chips = { activity.findViewById<RecyclerView>(R.id.rv_flag_list)?.adapter?.itemCount }
        // A guest sees nine persona chips from recommendpersona, asked with sex "1".
        settle { chips() == 9 }
        assertEquals(9, chips())
        assertEquals("1", server.stub.last("/api/v1/common/recommendpersona")!!["sex"])
    }
}
