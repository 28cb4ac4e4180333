/*
 * Robolectric tests for the challenge flow against StubServer, run as a signed-in user. They open
 * the level list, start the first level and chat on the page that the start launches. They also
 * cover a failed start that leaves the row usable. A further test uses up the tries, shares
 * through WeChat and gets one more start. Helpers open the list and tap the first row, and another
 * waits for a dialog of a given type; each test reads the requests the server recorded.
 */
package cc.dralavo.qinkey.challenge

import android.app.Dialog
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.persona.remote.ChallengeActionDialog
import app.persona.remote.ChallengeSuccessDialog
import app.persona.remote.ShareChannelDialog
import app.persona.remote.UserSession
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.ServerRule
import cc.dralavo.qinkey.onboarding.nextStarted
import cc.dralavo.qinkey.onboarding.waitFor
import cc.dralavo.qinkey.ui.component.challenge.ChallengeMainActivity
import cc.dralavo.qinkey.ui.component.challenge.ChallengingActivity
import cc.torveria.android.brick.WXEntryActivity
import cc.torveria.android.brick.weChatAnswer
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Start a level, chat until the character is won over; no tries left (504) offers a share for extra tries. */
@RunWith(RobolectricTestRunner::class)
class ChallengeTest {
    @get:Rule val server = ServerRule()

    /**
     * Runs before each test. The network comes first, then the sign-in with a token the server
     * issues.
     */
    @Before fun signIn() {
        server.network()
        UserSession.login(RuntimeEnvironment.getApplication(), server.stub.login())
    }

    /**
     * Waits for the first row to bind, then checks for three levels and a talklist request with
     * type_id 1. It then taps once and returns the list page, so the caller can read which
     * activity that tap started.
     */
    private fun startFirstLevel(): ChallengeMainActivity {
        val main = Robolectric.buildActivity(ChallengeMainActivity::class.java).setup().get()
        val levels = main.findViewById<RecyclerView>(R.id.rv_level)
        waitFor { levels.findViewHolderForAdapterPosition(0) != null }
        assertEquals(3, levels.adapter!!.itemCount)
        assertEquals("1", server.stub.last("/api/v1/challenge/talklist")!!["type_id"])
        main.tapFirstLevel()
        return main
    }

    /**
     * Taps the challenge text inside the first row's item view, not the row itself.
     */
    private fun ChallengeMainActivity.tapFirstLevel() =
        findViewById<RecyclerView>(R.id.rv_level).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_challenge).performClick()

    /**
     * Waits until the latest dialog is of the given type, then casts it. A dialog of any other
     * type keeps the wait going.
     */
    private fun <T : Dialog> latest(type: Class<T>): T {
        waitFor { type.isInstance(ShadowDialog.getLatestDialog()) }
        return type.cast(ShadowDialog.getLatestDialog())!!
    }

    @Test
    fun aStartedLevelIsWonByWhatTheUserWrites() {
        // The launch intent from the tap builds the chat page the way the app would.
        val intent = startFirstLevel().nextStarted(ChallengingActivity::class.java)
        assertEquals("101", server.stub.last("/api/v1/challenge/start")!!["id"])
        val page = Robolectric.buildActivity(ChallengingActivity::class.java, intent).setup().get()
        // A freshly started level shows zero of five rounds.
        assertEquals("聊天轮次：0/5", page.findViewById<TextView>(R.id.tv_chat_number).text.toString())

        page.findViewById<TextView>(R.id.et_answer).text = "你好"
        page.findViewById<android.view.View>(R.id.btn_send).performClick()
        val mood = page.findViewById<TextView>(R.id.tv_mind_number)
        // The reply arrives asynchronously, so the test waits for the mood text before it reads
        // the counters.
        waitFor { mood.text.toString() == "心情值：32/100" }
        assertEquals("心情值：32/100", mood.text.toString())
        assertEquals("聊天轮次：1/5", page.findViewById<TextView>(R.id.tv_chat_number).text.toString())   // rounds had
        assertEquals("2/3", page.findViewById<TextView>(R.id.tv_remind_count).text.toString())            // tries left
        assertEquals("你好", server.stub.last("/api/v1/challenge/chat")!!["user_content"])

        // A 60-character second line brings up the success dialog, and the round counter reaches 2
        // of 5.
        page.findViewById<TextView>(R.id.et_answer).text = "今".repeat(60)
        page.findViewById<android.view.View>(R.id.btn_send).performClick()
        assertTrue(latest(ChallengeSuccessDialog::class.java).isShowing)
        assertEquals("聊天轮次：2/5", page.findViewById<TextView>(R.id.tv_chat_number).text.toString())
    }

    @Test
    fun aFailedStartLeavesTheLevelsTappable() {
        // Only the next start call fails, with status 500 and this message, which the toast then
        // shows.
        server.stub.failNext("/api/v1/challenge/start", 500, "服务器繁忙")
        val main = startFirstLevel()
        waitFor { ShadowToast.getTextOfLatestToast() == "服务器繁忙" }
        // A second tap must launch the chat page, which shows the failure left the row tappable.
        main.tapFirstLevel()
        main.nextStarted(ChallengingActivity::class.java)
    }

    /** After three starts the fourth is refused (504) with a share offer; the share's content comes from challenge/showdetail,
     *  and WeChat's answer to it (challenge/show) lets one more start. */
    @Test
    fun noTriesLeftOffersAShareWhichGivesOneMoreStart() {
        val main = startFirstLevel()
        // startFirstLevel made start 1. Each loop consumes the previous launch and taps again,
        // making starts 2, 3 and 4. The fourth is refused and brings up ChallengeActionDialog.
        repeat(3) { main.nextStarted(ChallengingActivity::class.java); main.tapFirstLevel() }
        latest(ChallengeActionDialog::class.java).findViewById<android.view.View>(R.id.btn_share).performClick()
        latest(ShareChannelDialog::class.java).findViewById<android.view.View>(R.id.btn_weixin).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "分享失败" }   // the SDK could not hand it to WeChat itself
        // The share content was asked for level 101, the same id the start used.
        assertEquals("101", server.stub.last("/api/v1/challenge/showdetail")!!["id"])

        // Delivers a SendMessageToWX response to the app's WXEntryActivity. That answer leads to
        // exactly one challenge/show request and the success toast.
        Robolectric.buildActivity(WXEntryActivity::class.java, weChatAnswer(RuntimeEnvironment.getApplication(), SendMessageToWX.Resp(), "WXEntryActivity")).setup()
        waitFor { ShadowToast.getTextOfLatestToast() == "分享成功" }
        assertEquals(1, server.stub.requests("/api/v1/challenge/show").size)
        // With the extra try granted, the next tap launches the chat page again.
        main.tapFirstLevel()
        main.nextStarted(ChallengingActivity::class.java)
    }
}
