/*
 * Drives the old chat screen through Robolectric with the ServerRule network on, checking in one
 * pass the VIP dialog shown at launch, the prompt row that asks for the input method, a prompt
 * loaded asynchronously, clipboard copy and the send action. Order matters here: waitFor blocks
 * until both the prompt text and the USE_START preference are filled before anything is copied.
 * The main looper is idled after the send so that the adapter count includes the typed line.
 */
package cc.dralavo.qinkey.chat

import cc.dralavo.qinkey.onboarding.waitFor
import android.content.ClipboardManager
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.persona.remote.PrefsHelper
import app.persona.remote.TwoYearVipDialog
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.ServerRule
import cc.dralavo.qinkey.ui.component.chat.ChatOriginalActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Old chat page: offers VIP to a non-VIP user, shows the prompts from common/prompt (copy works), keeps the scenes for the keyboard, and a typed line joins the chat. */
@RunWith(RobolectricTestRunner::class)
class ChatOriginalActivityTest {
    @get:Rule val server = ServerRule()

    @Test
    fun oldChatPageShowsPromptsAndTakesTypedLines() {
        // The network is enabled before the activity is built, so requests made during setup() are
        // answered.
        server.network()
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ChatOriginalActivity::class.java).setup().get()
        assertTrue(ShadowDialog.getLatestDialog() is TwoYearVipDialog)
        val topRow = activity.findViewById<android.view.View>(R.id.view_top_list)   // the input method is not on yet: the prompt asks for it
        assertEquals(android.view.View.VISIBLE, topRow.findViewById<android.view.View>(R.id.view_open).visibility)
        assertEquals("开启输入法权限体验完整功能", topRow.findViewById<TextView>(R.id.tv_open).text.toString())
        val prompt = activity.findViewById<TextView>(R.id.tv_question_1)
        // Both conditions are awaited because the prompt text and the stored USE_START value can
        // arrive at different times, and checking only one could read the other while it is still
        // empty.
        waitFor { prompt.text.toString() == "在干嘛呢" && PrefsHelper.getString(app, "USE_START").isNotEmpty() }
        assertEquals("在干嘛呢", prompt.text.toString())
        assertTrue(PrefsHelper.getString(app, "USE_START").contains("约会邀请"))
        activity.findViewById<android.view.View>(R.id.btn_copy_1).performClick()
        assertEquals("在干嘛呢", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        val input = activity.findViewById<TextView>(R.id.et_answer)
        input.text = "今晚一起吃饭吗"
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        // Without this idle the adapter count could be read before the work posted by the send
        // action has run.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.rv_chat).adapter!!.itemCount)
    }
}
