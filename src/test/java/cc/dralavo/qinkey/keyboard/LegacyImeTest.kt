/*
 * Starts the old input method by hand, in the same order the platform uses, on a focused EditText.
 * For a guest with no personas stored, its flag list comes from the stub server. A tap on a flag,
 * after pasting, sends the clipboard text for a reply that is typed into the field. Its own delete
 * button then removes one character. The connection is the EditText's own, with no key-event
 * rerouting.
 */
package cc.dralavo.qinkey.keyboard

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.persona.remote.PrefsHelper
import app.persona.remote.UserSession
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.ServerRule
import cc.dralavo.qinkey.model.UseInfoModel
import cc.dralavo.qinkey.ui.component.keyborad.CustomKeyboardIME
import cc.dralavo.qinkey.ui.component.keyborad.CustomKeyboardView
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The old-version input method, as Android starts it, types the reply to a pasted chat. */
@RunWith(RobolectricTestRunner::class)
class LegacyImeTest {
    @get:Rule val server = ServerRule()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aGuestsPastedChatAndAFlagTapTypeTheReplyAndDeleteTakesACharBack() {
        // Set up before the service is created, since its repositories reach the stub at creation
        // time.
        server.network()
        PrefsHelper.putBoolean(app, "IS_USER_PROTOCOL_AGREEMENT", true)
        // The guest info holds only sex 1 and no personas, so the tiles can come only from the
        // server.
        UserSession.setNoLoginUseInfo(app, Gson().fromJson("""{"user_sex":1}""", UseInfoModel::class.java))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val edit = EditText(activity).also { activity.setContentView(it); it.requestFocus() }

        // `create()` runs onCreate with the service's own dependencies; nothing is replaced
        // beforehand.
        val ime = Robolectric.buildService(CustomKeyboardIME::class.java).create().get()
        val view = ime.onCreateInputView() as CustomKeyboardView
        val info = EditorInfo().apply { inputType = edit.inputType; packageName = activity.packageName }
        ime.onCreateInputMethodInterface().startInput(edit.onCreateInputConnection(info), info)
        ime.onStartInputView(info, false)
        // The input view is created, the connection started and the window shown before any tile
        // can load.
        ime.onWindowShown()

        // The guest's flag list comes from the server (getpersona, sex 1, hottest first).
        val tiles = view.findViewById<RecyclerView>(R.id.view_content_list)
        // The `?: 0` covers the time before the adapter is set. More than one tile means the
        // server list has arrived.
        waitForKeyboard { (tiles.adapter?.itemCount ?: 0) > 1 }
        app.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("chat", "在吗"))
        // Clicking the paste area reads the clip that was just set.
        view.findViewById<View>(R.id.view_paste_content).performClick()
        // Both the whole view and the tile list are measured and laid out, so the list has holders
        // to click.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, view.measuredHeight)
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY))
        tiles.layout(0, 0, 1080, 900)
        // Tile 0 is persona "101", named "男生人设1" in the reply.
        tiles.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val reply = "[男生人设1] 回复1：关于「在吗」"
        // Waits for an exact match, so a partially typed reply does not end the wait.
        waitForKeyboard { edit.text.toString() == reply }
        assertEquals("101", server.stub.requests("/api/v1/chat/index").single().params["persona_id"])
        view.findViewById<View>(R.id.btn_delete).performClick()
        // One delete removes only the last character, the closing 」.
        assertEquals(reply.dropLast(1), edit.text.toString())
    }
}
