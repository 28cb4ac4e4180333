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

/** E4, E7 (pending: the prompt item layout lacks its loading view; the game popup's drag view has no child): the keyboard asks the backend for replies and types the one picked into the field. */
@RunWith(RobolectricTestRunner::class)
class ImeRepliesPendingTest {
    @get:Rule val server = ServerRule()
    private val app = RuntimeEnvironment.getApplication()

    /** A guest who agreed to the protocol and keeps the persona "男生人设2" from the onboarding. */
    @Before
    fun guest() {
        server.network()
        PrefsHelper.putBoolean(app, "IS_USER_PROTOCOL_AGREEMENT", true)
        UserSession.setNoLoginUseInfo(app, Gson().fromJson("""{"user_sex":1,"persona_list_new":[{"id":"102","name":"男生人设2","type":2}]}""", UseInfoModel::class.java))
    }

    private fun chatKeyboard(): Pair<ImeHarness, QinKeyChatContainer> {
        val ime = ImeHarness(KeyboardModeManager.MODE_QIN_KEY, server = true)
        return ime to KeyboardHolder.instance.currentContainer as QinKeyChatContainer
    }

    private fun paste(text: String) =
        app.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("chat", text))

    @Test
    fun aFollowUpPromptAsksForAnotherReplyAndTypesIt() {
        val (ime, chat) = chatKeyboard()
        paste("晚安")
        ime.tap(chat.findViewById(R.id.view_content_list), 0)
        ime.waitFor { ime.text.isNotEmpty() }
        ime.tap(ime.inputView.findViewById(R.id.rv_prompts), 0)
        ime.waitFor { ime.text.contains("换一个") }
        assertEquals("[男生人设2] 回复1：关于「换一个」", ime.text)
        assertEquals("1", server.stub.requests("/api/v1/chat/indexnew").last()["is_extend"])
    }

    @Test
    fun inAKnownGameThePopupInsertsTheAnswerForTheRoleAndType() {
        val ime = ImeHarness(KeyboardModeManager.MODE_QIN_KEY, server = true, pkg = AppPackages.wzry.packageName)
        val popup = shadowOf(app).latestPopupWindow!!
        val buttons = popup.contentView.findViewById<RecyclerView>(R.id.rv_list)
        ime.waitFor { buttons.adapter!!.itemCount == 2 }
        ime.tap(buttons, 1)
        ime.waitFor { ime.text.isNotEmpty() }
        assertEquals("角色1·类型2：${AppPackages.wzry.packageName} 冲呀", ime.text)
    }
}
