/*
 * Robolectric tests for ChatActivity against StubServer. The first test marks the introduction as
 * seen, then checks the prompts, the copy button and a typed line. The second signs in without
 * that flag, and skipping the guide must open the pay screen. The third checks the WeChat and
 * customer-service row with WeChat absent, then with it registered in the package manager.
 */
package cc.dralavo.qinkey.chat

import cc.dralavo.qinkey.onboarding.waitFor
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.persona.remote.LoginTarget
import app.persona.remote.UserSession
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.ServerRule
import cc.dralavo.qinkey.ui.component.chat.ChatActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Chat page: prompts from common/prompt with copy buttons, typed lines join the chat, VIP gate; its WeChat and customer service row. */
@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {
    @get:Rule val server = ServerRule()

    @Test
    fun promptsShowAndCopyAndTypedLinesJoinTheChat() {
        server.network()
        val app = RuntimeEnvironment.getApplication()
        // Sets HAS_OPEN_INTRODUCE_PAGE in the qinkey preferences before the page is built. The
        // second test leaves it unset and gets the first-run guide instead.
        app.getSharedPreferences("qinkey", Context.MODE_PRIVATE).edit().putBoolean("HAS_OPEN_INTRODUCE_PAGE", true).apply()
        val activity = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        val prompt = activity.findViewById<TextView>(R.id.tv_question_1)
        // The prompts from common/prompt arrive asynchronously, so the test waits for the first
        // one.
        waitFor { prompt.text.toString() == "在干嘛呢" }
        assertEquals("在干嘛呢", prompt.text.toString())
        activity.findViewById<android.view.View>(R.id.btn_copy_1).performClick()
        // The copy button writes the prompt to the system clipboard, read back from its first
        // item.
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("在干嘛呢", clip.getItemAt(0).text.toString())
        val input = activity.findViewById<TextView>(R.id.et_answer)
        input.text = "今晚一起吃饭吗"
        // Acts like the keyboard's send key. Idling the main looper runs the posted work before
        // the checks.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        shadowOf(Looper.getMainLooper()).idle()
        // After one send the input is empty and the chat list holds two items.
        assertEquals("", input.text.toString())
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.rv_chat).adapter!!.itemCount)
    }

    @Test
    fun theFirstRunGuideStartsAndSkippingItSendsANonVipUserToPay() {
        server.network()
        UserSession.login(RuntimeEnvironment.getApplication(), server.stub.login())
        val activity = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        val skip = activity.findViewById<android.view.View>(R.id.tv_skip)
        // The skip view gets its click listener only after the list binds, so the click must wait.
        waitFor { skip.hasOnClickListeners() }   // set once the third answer type is bound in the list
        skip.performClick()
        // Compares against the class that LoginTarget.NormalPay names, so the test follows that
        // target.
        assertEquals(LoginTarget.NormalPay.mClass.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun serviceRowOpensWeChatWhenInstalledAndCustomerServiceNeedsIt() {   // C7
        server.network()
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("qinkey", Context.MODE_PRIVATE).edit().putBoolean("HAS_OPEN_INTRODUCE_PAGE", true).apply()
        val activity = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.tv_go_customer).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("can not support open WeCom chat", ShadowToast.getTextOfLatestToast())   // WeChat is absent
        activity.findViewById<android.view.View>(R.id.tv_go_weixin).performClick()
        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast())

        // Registers WeChat's launcher activity with a MAIN/LAUNCHER filter in Robolectric's
        // package manager, so the app now finds it installed.
        val weChat = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(weChat)
            addIntentFilterForActivity(weChat, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        activity.findViewById<android.view.View>(R.id.tv_go_weixin).performClick()
        // The same tap as before now starts exactly that component.
        assertEquals(weChat, shadowOf(activity).nextStartedActivity.component)
    }
}
