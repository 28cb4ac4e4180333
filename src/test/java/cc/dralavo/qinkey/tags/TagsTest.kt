/*
 * Exercises the persona screens for a signed-in male user who is not VIP: the week-rank and
 * love-tag lists, the my-personas grid, the special persona list, step-by-step creation and
 * editing by id. signIn writes persona_ids into the server's user record before the session logs
 * in, so each screen loads those personas. Navigation is followed by hand: a click starts an
 * intent, nextStarted takes it, and open builds the next screen from it. enter and pick chain
 * these steps, so extras from one step reach the next. The saved persona order is read back from
 * the last newupdatepersona request through savedIds.
 */
package cc.dralavo.qinkey.tags

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.persona.remote.UserSession
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.ServerRule
import cc.dralavo.qinkey.onboarding.newProcess
import cc.dralavo.qinkey.onboarding.nextStarted
import cc.dralavo.qinkey.ui.adapter.recyclerview.TagRecommendAdapter
import cc.dralavo.qinkey.onboarding.waitFor
import cc.dralavo.qinkey.ui.component.pay.PayActivity
import cc.dralavo.qinkey.ui.component.tagSetting.LoveTagSettingActivity
import cc.dralavo.qinkey.ui.component.tagSetting.MyTagActivity
import cc.dralavo.qinkey.ui.component.tagSetting.TagSettingActivity
import cc.dralavo.qinkey.ui.component.tagSetting.specialTag.SpecialTagCareerActivity
import cc.dralavo.qinkey.ui.component.tagSetting.specialTag.SpecialTagDetailActivity
import cc.dralavo.qinkey.ui.component.tagSetting.specialTag.SpecialTagHeadActivity
import cc.dralavo.qinkey.ui.component.tagSetting.specialTag.SpecialTagHobbyActivity
import cc.dralavo.qinkey.ui.component.tagSetting.specialTag.SpecialTagNameActivity
import cc.dralavo.qinkey.ui.component.tagSetting.specialTag.SpecialTagPersonalTagActivity
import cc.dralavo.qinkey.ui.component.tagSetting.specialTag.SpecialTagListActivity
import cc.dralavo.qinkey.ui.component.tagSetting.specialTag.SpecialTagNickNameActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Persona market, my keyboard personas, love tags, special persona list, create / edit a special persona, for a signed-in (not VIP) user. */
@RunWith(RobolectricTestRunner::class)
class TagsTest {
    /**
     * Supplies the stub whose requests the tests inspect and whose user and exclusive records they
     * seed.
     */
    @get:Rule val server = ServerRule()
    /**
     * The server-side record of the signed-in user, set by signIn; the special persona tests use
     * its id so that the seeded persona belongs to this user.
     */
    private lateinit var user: MutableMap<String, Any?>

    /** Signs in a male user whose keyboard holds the personas [ids]. */
    private fun signIn(vararg ids: Int) {
        server.network()
        val token = server.stub.login()
        user = server.stub.userByToken(token)!!
        // Each id becomes an entry with a string id and type 0, in the order given, so signIn(104,
        // 105) puts 104 first; calling signIn() with no ids leaves the keyboard empty.
        user["persona_ids"] = ids.map { mapOf("id" to "$it", "type" to 0) }
        UserSession.login(RuntimeEnvironment.getApplication(), token)
    }

    /**
     * Parses the persona field of the most recent newupdatepersona request as a JSON array and
     * returns each element's id in array order; it throws if no such request has been made.
     */
    private fun savedIds() = JsonParser.parseString(server.stub.last("/api/v1/user/newupdatepersona")!!["persona"]).asJsonArray.map { it.asJsonObject["id"].asString }

    private fun RecyclerView.row(i: Int): android.view.View {
        // A RecyclerView binds rows only after its adapter has data and a layout pass has run, so
        // the view holder at position i is awaited before it is used.
        waitFor { findViewHolderForAdapterPosition(i) != null }
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Opens the screen [next] with [intent] as the app started it. */
    private fun <T : Activity> open(next: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(next, intent).setup().get()

    /** Types [text] into [field], taps next and returns the screen it opens, which must be [next]. */
    private fun <T : Activity> Activity.enter(field: Int, text: String, next: Class<T>): T {
        findViewById<EditText>(field).setText(text)
        findViewById<android.view.View>(R.id.btn_next).performClick()
        // nextStarted takes the intent the click started, which must be for [next]; open then
        // builds that screen with it, so the answers carried as extras move forward.
        return open(next, nextStarted(next))
    }

    /** Taps the option rows [rows] once the list is loaded, then next. */
    private fun <T : Activity> Activity.pick(vararg rows: Int, next: Class<T>): T {
        val list = findViewById<RecyclerView>(R.id.rv_list)
        // Waits for exactly four rows, so this helper only suits option lists of that size.
        waitFor { list.adapter!!.itemCount == 4 }
        // Rows are tapped in the order given; calling pick with no rows taps nothing and leaves
        // any preselected option in place.
        rows.forEach { list.row(it).performClick() }
        findViewById<android.view.View>(R.id.btn_next).performClick()
        return open(next, nextStarted(next))
    }

    @Test
    fun weekRankAddsAFreePersonaFirstAndSendsAVipOneToPay() {
        // The spread gives 101 followed by 106..112, eight personas in all; 102 to 105 are
        // missing, so the week rank still has personas to add.
        signIn(101, *(106..112).toList().toIntArray())   // 101 (newest popup) already on the keyboard
        val page = Robolectric.buildActivity(TagSettingActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rv_flag)
        // Five rows is the whole week rank.
        waitFor { list.adapter!!.itemCount == 5 }
        assertEquals("1", server.stub.last("/api/v1/common/getpersonaweekrank")!!["sex"])

        // Row 3 is 104, the first persona in rank order that is not VIP-only.
        list.row(3).findViewById<android.view.View>(R.id.iv_action).performClick()   // week rank 101..105; 101..103 are VIP-only
        waitFor { server.stub.last("/api/v1/user/newupdatepersona") != null }
        // Worked order: the new 104 goes to the front, and the existing 101 and 106..112 follow
        // unchanged, so nine ids are saved.
        assertEquals(listOf("104", "101") + (106..112).map { "$it" }, savedIds())
        // Row 1 is 102, which is VIP-only, so this tap starts PayActivity instead of saving;
        // nextStarted asserts that launch.
        list.row(1).findViewById<android.view.View>(R.id.iv_action).performClick()
        page.nextStarted(PayActivity::class.java)
    }

    @Test
    fun aGuestsOwnPersonasShowAsPickedInTheMarket() {
        newProcess()
        // There is no signIn here, so the screen runs without a signed-in user.
        server.network()
        val list = Robolectric.buildActivity(TagSettingActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.rv_flag)
        waitFor { list.adapter!!.itemCount == 5 }
        // The guest's personas come from the list sorted DESC; the nine hottest, 101..109, cover
        // the whole week rank 101..105.
        assertEquals("DESC", server.stub.last("/api/v1/common/getpersona")!!["sort"])        // the guest's own: the 9 hottest, 101..109
        // The cast exposes items; all() over the five rows holds only if every week-rank entry was
        // matched to a guest persona.
        assertTrue((list.adapter as TagRecommendAdapter).items.all { it.isSelect })         // week rank 101..105
    }

    @Test
    fun loveTagsAddAFreeOneAheadOfTheKeyboardAndSendAVipOneToPay() {
        signIn(104, 105)
        val page = Robolectric.buildActivity(LoveTagSettingActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rv_list)
        waitFor { list.adapter!!.itemCount == 4 }   // the male user's sweet-word personas 101, 104, 107, 110; 101 VIP-only
        assertEquals("1", server.stub.last("/api/v1/common/getpersonasweetwords")!!["sex"])

        // 104 is already on the keyboard, so this tap adds nothing; the saved list below shows no
        // second 104.
        list.row(1).findViewById<android.view.View>(R.id.iv_action).performClick()   // 104 is on the keyboard already
        list.row(2).findViewById<android.view.View>(R.id.iv_action).performClick()
        waitFor { server.stub.last("/api/v1/user/newupdatepersona") != null }
        // Worked order: only 107 is new, and it is placed ahead of the existing 104 and 105, so
        // three ids are saved.
        assertEquals(listOf("107", "104", "105"), savedIds())
        // Row 0 is 101, which is VIP-only, so the tap opens payment instead of saving.
        list.row(0).findViewById<android.view.View>(R.id.iv_action).performClick()
        page.nextStarted(PayActivity::class.java)
    }

    @Test
    fun myPersonasKeepNineAndSaveTheOrder() {
        signIn(*(101..110).toList().toIntArray())
        val page = Robolectric.buildActivity(MyTagActivity::class.java).setup().get()
        val grid = page.findViewById<RecyclerView>(R.id.rv_my_tag)
        // The wait uses at least ten rather than exactly ten, since the grid can hold a slot
        // beyond the personas, like the add slot the fragment test counts.
        waitFor { grid.adapter!!.itemCount >= 10 }
        grid.row(0).findViewById<android.view.View>(R.id.btn_delete).performClick()
        // The first delete drops 101 and leaves nine; this second delete is refused with the
        // toast, so 102 stays at row 0.
        grid.row(0).findViewById<android.view.View>(R.id.btn_delete).performClick()
        assertEquals("人设不能少于9个", ShadowToast.getTextOfLatestToast())

        page.findViewById<android.view.View>(R.id.btn_save).performClick()
        waitFor { page.isFinishing }
        // Only the one deletion is saved, and the remaining nine keep their order.
        assertEquals((102..110).map { "$it" }, savedIds())
    }

    @Test
    fun specialPersonasListAndOpen() {
        signIn()
        // Seeds an exclusive persona owned by this user with show_keyboard set to 1, which the
        // list shows as the keyboard status.
        server.stub.exclusive += mutableMapOf("id" to 7, "user_id" to user["id"], "name" to "阿青", "career" to "医生", "img_head" to "", "show_keyboard" to 1,
            "sex" to 2, "call" to "宝贝", "hobbys" to "", "tags" to "")
        val page = Robolectric.buildActivity(SpecialTagListActivity::class.java).setup().get()
        val row = page.findViewById<RecyclerView>(R.id.rv_list).row(0)
        assertEquals("阿青", row.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("已加入键盘", row.findViewById<TextView>(R.id.tv_status).text.toString())

        row.performClick()
        // The id is seeded as the number 7 and arrives at the detail screen as the string "7".
        assertEquals("7", page.nextStarted(SpecialTagDetailActivity::class.java).getStringExtra("id"))
        page.findViewById<android.view.View>(R.id.btn_create).performClick()
        page.nextStarted(SpecialTagNickNameActivity::class.java)
    }

    @Test
    fun createSpecialPersonaStepByStep() {
        signIn()
        // Chains nickname, career, hobby (rows 0 and 2), personal tag (row 1) and the name step;
        // each screen is built from the intent the previous one started.
        val name = open(SpecialTagNickNameActivity::class.java).enter(R.id.edt_name, "宝贝", SpecialTagCareerActivity::class.java)
            .enter(R.id.edt_career, "医生", SpecialTagHobbyActivity::class.java)
            .pick(0, 2, next = SpecialTagPersonalTagActivity::class.java).pick(1, next = SpecialTagNameActivity::class.java)
        // The blank value is entered and submitted before the real name, so the flow has to get
        // past a refused submit.
        name.findViewById<EditText>(R.id.edt_name).setText("  ")   // a blank name is refused
        name.findViewById<android.view.View>(R.id.btn_next).performClick()
        name.findViewById<EditText>(R.id.edt_name).setText("阿青")
        name.findViewById<android.view.View>(R.id.btn_next).performClick()

        val id = name.nextStarted(SpecialTagDetailActivity::class.java).getStringExtra("id")   // over the list
        name.nextStarted(SpecialTagListActivity::class.java)
        val sent = server.stub.requests("/api/v1/exclusivepersona/addnew").single()
        // The single addnew request carries the name and call and career as typed, and hobbys and
        // tags as the values sent for the picked rows.
        assertEquals(listOf("阿青", "宝贝", "医生", "1,3", "12"), listOf("name", "call", "career", "hobbys", "tags").map { sent[it] })
        // The id handed to the detail screen is the one the server gave the new record.
        assertEquals("阿青", server.stub.exclusive.single { "${it["id"]}" == id }["name"])
    }

    @Test
    fun theAvatarPickedForANewPersonaIsSaved() {
        signIn()
        // The avatar step is opened directly, with the extras the career step would pass, and sex
        // given as "2".
        val head = open(SpecialTagHeadActivity::class.java, Intent().putExtra("name", "宝贝").putExtra("career", "医生").putExtra("sex", "2"))
        // pick is called with no rows, so the preselected avatar is the one carried forward.
        val name = head.pick(next = SpecialTagHobbyActivity::class.java)   // the first avatar, preselected
            .pick(0, next = SpecialTagPersonalTagActivity::class.java).pick(1, next = SpecialTagNameActivity::class.java)
        name.findViewById<EditText>(R.id.edt_name).setText("阿青")
        name.findViewById<android.view.View>(R.id.btn_next).performClick()
        name.nextStarted(SpecialTagDetailActivity::class.java)
        // img_head is sent as a full URL under the stub's base address, not as a bare file name.
        assertEquals("${server.stub.baseUrl}static/head21.png", server.stub.requests("/api/v1/exclusivepersona/addnew").single()["img_head"])
    }

    @Test
    fun specialPersonaDetailEditsByItsId() {
        signIn()
        // Seeded with an empty career and show_keyboard 0, so the detail screen has an empty field
        // to render.
        server.stub.exclusive += mutableMapOf("id" to 8, "user_id" to user["id"], "name" to "阿青", "career" to "", "img_head" to "", "show_keyboard" to 0,
            "sex" to 2, "call" to "宝贝", "hobbys" to "", "tags" to "")
        val page = open(SpecialTagDetailActivity::class.java, Intent().putExtra("id", "8"))
        waitFor { page.findViewById<TextView>(R.id.tv_name).text.toString() == "阿青" }
        // An empty career is shown as this placeholder text rather than left blank.
        assertEquals("无", page.findViewById<TextView>(R.id.tv_career).text.toString())

        page.findViewById<android.view.View>(R.id.view_nick_name).performClick()
        // The nickname screen is built from the intent the detail page started, which carries the
        // persona id, so the edit targets persona 8.
        val nick = open(SpecialTagNickNameActivity::class.java, page.nextStarted(SpecialTagNickNameActivity::class.java))
        nick.findViewById<EditText>(R.id.edt_name).setText("亲爱的")
        nick.findViewById<android.view.View>(R.id.btn_next).performClick()
        // When editing, the nickname screen finishes instead of opening the next creation step.
        waitFor { nick.isFinishing }
        // Only id and call are compared, so other fields in the editcall request do not affect the
        // test.
        assertEquals(mapOf("id" to "8", "call" to "亲爱的"), server.stub.last("/api/v1/exclusivepersona/editcall")!!.let { c -> mapOf("id" to c["id"], "call" to c["call"]) })
    }
}
