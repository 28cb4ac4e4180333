/*
 * Runs the chat keyboard with real repositories against the stub server. Each test pastes a chat
 * into the clipboard, taps a persona or scene tile, and checks what the stub recorded and what
 * lands in the field. The `@Before` guest is set up first, and single tests replace that identity
 * before building the keyboard. `failNext` makes the stub answer the next reply request with an
 * error, to reach the guest, signed-in and pay branches.
 */
package cc.dralavo.qinkey.keyboard

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.persona.remote.AppPackages
import app.persona.remote.KeyboardModeManager
import app.persona.remote.KeyboardPayPopup
import app.persona.remote.PrefsHelper
import app.persona.remote.UserSession
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.ServerRule
import cc.dralavo.qinkey.model.UseInfoModel
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.KeyboardHolder
import cc.dralavo.qinkey.ui.component.login.LoginDialogActivity
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer.QinKeyChatContainer
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.settingContainer.StartContainer
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The keyboard asks the backend for replies and types the one picked into the field. */
@RunWith(RobolectricTestRunner::class)
class ImeRepliesTest {
    @get:Rule val server = ServerRule()
    private val app = RuntimeEnvironment.getApplication()

    /** A guest who agreed to the protocol and keeps the persona "男生人设2" from the onboarding. */
    @Before
    fun guest() {
        // Must run before any harness is built, since its repositories reach the stub on creation.
        server.network()
        // Stored as already agreed, so the keyboard does not stop at the protocol step.
        PrefsHelper.putBoolean(app, "IS_USER_PROTOCOL_AGREEMENT", true)
        // Guest info with sex 1 and one persona, id "102". That persona becomes tile 0 and appears
        // in the reply text.
        UserSession.setNoLoginUseInfo(app, Gson().fromJson("""{"user_sex":1,"persona_list_new":[{"id":"102","name":"男生人设2","type":2}]}""", UseInfoModel::class.java))
    }

    private fun chatKeyboard(): Pair<ImeHarness, QinKeyChatContainer> {
        // `server = true` keeps the app's own repositories, so requests reach the stub.
        val ime = ImeHarness(KeyboardModeManager.MODE_QIN_KEY, server = true)
        // `MODE_QIN_KEY` shows the chat container; the cast fails if any other container is
        // current.
        return ime to KeyboardHolder.instance.currentContainer as QinKeyChatContainer
    }

    private fun paste(text: String) =
        app.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("chat", text))

    @Test
    fun pastedChatAndAPersonaTapTypeTheRepliesAndATapPicksAnother() {
        val (ime, chat) = chatKeyboard()
        paste("周末去哪玩")
        // Lets the container pick up the new clip before its paste area is read.
        ime.idle()
        assertEquals("周末去哪玩", chat.findViewById<TextView>(R.id.tv_paste_content).text.toString())
        // Tile 0 is the stored persona, "男生人设2", which sends the pasted text.
        ime.tap(chat.findViewById(R.id.view_content_list), 0)
        ime.waitFor { ime.text.isNotEmpty() }
        // The stub's replies follow the pattern "[persona] 回复N：关于「text」", and reply 1 is typed
        // first.
        assertEquals("[男生人设2] 回复1：关于「周末去哪玩」", ime.text)
        // The third answer replaces the typed reply instead of being appended, so the field holds
        // only reply 3.
        ime.tap(ime.inputView.findViewById(R.id.rv_answers), 2)
        assertEquals("[男生人设2] 回复3：关于「周末去哪玩」", ime.text)
        // `single()` also proves that picking another answer sends no new request.
        assertEquals("102", server.stub.requests("/api/v1/chat/indexnew").single().params["persona_id"])
    }

    @Test
    fun aPersonaTapWithNothingPastedSendsNothing() {
        val (ime, chat) = chatKeyboard()
        // With an empty clipboard, the paste area only shows a toast.
        chat.findViewById<View>(R.id.view_paste_content).performClick()
        assertEquals("请复制您想要的内容", ShadowToast.getTextOfLatestToast())
        ime.tap(chat.findViewById(R.id.view_content_list), 0)
        assertEquals("请粘贴你的提示语", ShadowToast.getTextOfLatestToast())
        // The tile tap after that sends nothing either.
        assertEquals(0, server.stub.requests("/api/v1/chat/indexnew").size)
    }

    @Test
    fun guestOutOfFreeChats503GetsTheServersPersonasAgain() {
        val (ime, chat) = chatKeyboard()
        paste("在吗")
        // Only the next request to this path fails; later ones are answered normally.
        server.stub.failNext("/api/v1/chat/indexnew", 503, "免费次数已用完，请登录")
        ime.tap(chat.findViewById(R.id.view_content_list), 0)
        // A guest's 503 triggers a fresh persona request to the stub.
        ime.waitFor { server.stub.requests("/api/v1/common/getpersona").isNotEmpty() }
        assertEquals("免费次数已用完，请登录", ShadowToast.getTextOfLatestToast())
        val list = chat.findViewById<RecyclerView>(R.id.view_content_list)
        // The list refills with 11 tiles for the 10 personas the stub returns.
        ime.waitFor { list.adapter!!.itemCount == 11 }
        // The failed request types nothing.
        assertEquals("", ime.text)
    }

    @Test
    fun aGuestOfTheOtherSexOutOfFreeChats503GetsTheirPersonasAgain() {
        // Replaces the `@Before` guest, so the persona request is made for sex 2.
        UserSession.setNoLoginUseInfo(app, Gson().fromJson("""{"user_sex":2,"persona_list_new":[{"id":"202","name":"女生人设2","type":2}]}""", UseInfoModel::class.java))
        val (ime, chat) = chatKeyboard()
        paste("在吗")
        server.stub.failNext("/api/v1/chat/indexnew", 503, "免费次数已用完，请登录")
        ime.tap(chat.findViewById(R.id.view_content_list), 0)
        val list = chat.findViewById<RecyclerView>(R.id.view_content_list)
        ime.waitFor { list.adapter!!.itemCount == 11 }
        // The 10 fetched personas replace the single one saved for the guest.
        assertEquals(10, UserSession.getNoLoginUseInfo(app)!!.persona_list_new!!.size)
    }

    @Test
    fun aSignedInUsers503OpensTheLoginSheet() {
        // Logging in and storing signed-in info makes the same 503 take the login branch, not the
        // guest branch.
        UserSession.login(app, server.stub.login())
        UserSession.setUseInfo(app, Gson().fromJson("""{"persona_list_new":[{"id":"102","name":"男生人设2","type":2}]}""", UseInfoModel::class.java))
        val (ime, chat) = chatKeyboard()
        paste("在吗")
        server.stub.failNext("/api/v1/chat/indexnew", 503, "请重新登录")
        ime.tap(chat.findViewById(R.id.view_content_list), 0)
        // `peek` leaves the intent queued; the wait ends once the login sheet's activity has been
        // started.
        ime.waitFor { shadowOf(app).peekNextStartedActivity()?.component?.className == LoginDialogActivity::class.java.name }
    }

    @Test
    fun aUserOutOfFreeChats502GetsTheKeyboardPayPopupWithThePlans() {
        val (ime, chat) = chatKeyboard()
        paste("在吗")
        // A 502 takes the pay branch: the plans are requested and the popup is shown.
        server.stub.failNext("/api/v1/chat/indexnew", 502, "免费次数已用完，请开通会员")
        ime.tap(chat.findViewById(R.id.view_content_list), 0)
        ime.waitFor { server.stub.requests("/api/v1/pay/list").isNotEmpty() }
        // Android's latest popup window must be the keyboard's pay popup itself.
        assertTrue(shadowOf(app).latestPopupWindow is KeyboardPayPopup)
        assertEquals("免费次数已用完，请开通会员", ShadowToast.getTextOfLatestToast())
        assertEquals("", ime.text)
    }

    @Test
    fun anOpeningLineForASceneIsTypedIn() {
        val ime = ImeHarness(KeyboardModeManager.MODE_QIN_KEY, server = true)
        // `iv_start` switches to the scene container, which `find` then locates under `inputView`.
        ime.inputView.findViewById<View>(R.id.iv_start).performClick()
        ime.idle()
        val start = ime.find(StartContainer::class.java)!!
        val list = start.findViewById<RecyclerView>(R.id.view_content_list)
        // The stub serves three scenes.
        ime.waitFor { list.adapter!!.itemCount == 3 }
        assertEquals(View.GONE, start.findViewById<View>(R.id.view_loading).visibility)
        // The fetched scenes are also cached as a string under "START_SCENCE".
        assertTrue(PrefsHelper.getString(app, "START_SCENCE").contains("约会邀请"))
        ime.tap(list, 0)
        // Waiting for the closing 」 makes sure the whole reply is in the field, not just part of
        // it.
        ime.waitFor { ime.text.endsWith("」") }
        assertEquals("[默认] 回复1：关于「初次见面」", ime.text)
        // A scene reply goes to `/chat/index`, not `/chat/indexnew`, and sends the scene's id,
        // "900".
        assertEquals("900", server.stub.requests("/api/v1/chat/index").single()["scene_id"])
    }

    @Test
    fun aFollowUpPromptAsksForAnotherReplyAndTypesIt() {
        val (ime, chat) = chatKeyboard()
        paste("晚安")
        ime.tap(chat.findViewById(R.id.view_content_list), 0)
        ime.waitFor { ime.text.isNotEmpty() }
        // Prompt 0 asks for another reply to the same chat; the new reply replaces the old one in
        // the field.
        ime.tap(ime.inputView.findViewById(R.id.rv_prompts), 0)
        ime.waitFor { ime.text.contains("换一个") }
        assertEquals("[男生人设2] 回复1：关于「换一个」", ime.text)
        // The follow-up request is marked with `is_extend` "1".
        assertEquals("1", server.stub.requests("/api/v1/chat/indexnew").last()["is_extend"])
    }

    @Test
    fun inAKnownGameThePopupInsertsTheAnswerForTheRoleAndType() {
        // Presenting the field as this game's package makes the keyboard open its game popup
        // during start-up.
        val ime = ImeHarness(KeyboardModeManager.MODE_QIN_KEY, server = true, pkg = AppPackages.wzry.packageName)
        // The popup is already shown once the harness's `init` returns.
        val popup = shadowOf(app).latestPopupWindow!!
        val buttons = popup.contentView.findViewById<RecyclerView>(R.id.rv_list)
        ime.waitFor { buttons.adapter!!.itemCount == 2 }
        // Button 1 produces "类型2" for role 1 in the text typed below.
        ime.tap(buttons, 1)
        ime.waitFor { ime.text.isNotEmpty() }
        assertEquals("角色1·类型2：${AppPackages.wzry.packageName} 冲呀", ime.text)
    }
}
