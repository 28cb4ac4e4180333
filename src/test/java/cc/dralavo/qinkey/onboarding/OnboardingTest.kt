/*
 * Walks the first-run flow screen by screen against the test server: the login guide, sex,
 * birthday and persona pick, keyboard generation, enabling the input method and choosing a pinyin
 * mode. Before each test stored prefs are cleared, the static guest cache is reset with newProcess
 * and the session reloaded, so each test starts as a first launch. launch forces the target class
 * onto any intent, so an intent captured with nextStarted can be replayed into the next screen
 * with its extras. The account centre's edits reuse the sex and birthday screens with a flag, and
 * failure cases use failNext to refuse one call.
 */
package cc.dralavo.qinkey.onboarding

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import app.persona.remote.PreferenceHub
import app.persona.remote.PrefsHelper
import app.persona.remote.UserSession
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.ServerRule
import cc.dralavo.qinkey.ui.component.chat.ChatActivity
import cc.dralavo.qinkey.ui.component.home.HomeActivity
import cc.dralavo.qinkey.ui.component.initStep.GenerateKeyboardActivity
import cc.dralavo.qinkey.ui.component.initStep.LoginGuideActivity
import cc.dralavo.qinkey.ui.component.initStep.OpenKeyboardActivity
import cc.dralavo.qinkey.ui.component.initStep.OpenPermissionActivity
import cc.dralavo.qinkey.ui.component.initStep.SelectBirthdayActivity
import cc.dralavo.qinkey.ui.component.initStep.SelectSexActivity
import cc.dralavo.qinkey.ui.component.initStep.selectFlag.SelectFlagActivity
import cc.dralavo.qinkey.ui.component.keyborad.activity.ChoosePinyinModeActivity
import cc.dralavo.qinkey.ui.component.login.LoginDialogActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @get:Rule val server = ServerRule()
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before fun freshDevice() {
        server.network()
        PrefsHelper.getPrefs(context).edit().clear().commit()
        newProcess()
        UserSession.loadSession(context)
    }

    /**
     * setClass forces the target onto the intent, so callers may pass a bare Intent with extras or
     * one captured from nextStarted.
     */
    private inline fun <reified A : android.app.Activity> launch(intent: Intent = Intent(context, A::class.java)) =
        Robolectric.buildActivity(A::class.java, intent.setClass(context, A::class.java)).setup().get()

    @Test fun loginGuideReportsTheFirstStartOnceAndLeadsNewAndOldUsers() {
        val guide = launch<LoginGuideActivity>()
        // Both reports go out on a first start and are awaited together before the guide is used.
        waitFor { server.stub.requests("/api/v1/common/startapp").isNotEmpty() && server.stub.requests("/api/v1/common/activate").isNotEmpty() }
        // The startapp call must carry source 1.
        assertEquals("1", server.stub.last("/api/v1/common/startapp")!!["source"])
        guide.click(R.id.btn_new)
        guide.nextStarted(SelectSexActivity::class.java)

        // A second launch in the same test is a later start: startapp is sent again, but activate
        // must stay at one request.
        val again = launch<LoginGuideActivity>()
        waitFor { server.stub.requests("/api/v1/common/startapp").size == 2 }
        assertEquals(1, server.stub.requests("/api/v1/common/activate").size)
        again.click(R.id.btn_old)
        again.nextStarted(LoginDialogActivity::class.java)
    }

    @Test fun theChosenSexAndBirthdayAreCarriedToThePersonaStep() {
        val sex = launch<SelectSexActivity>()
        sex.click(R.id.btn_woman)
        sex.click(R.id.btn_set)
        val toBirthday = sex.nextStarted(SelectBirthdayActivity::class.java)
        // Choosing the woman button puts 2 in the sex extra; 0 would only appear if the extra were
        // missing.
        assertEquals(2, toBirthday.getIntExtra("sex", 0))

        val birthday = launch<SelectBirthdayActivity>(toBirthday)
        // Selecting 2000-03-05 on the wheel must yield that birthday string and its zodiac, passed
        // on with the sex.
        birthday.findViewById<com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout>(R.id.view_date).selectDate(2000, 3, 5)
        birthday.click(R.id.btn_set)
        val toFlags = birthday.nextStarted(SelectFlagActivity::class.java)
        assertEquals(2, toFlags.getIntExtra("sex", 0))
        assertEquals("2000-03-05", toFlags.getStringExtra("birthday"))
        assertEquals("双鱼座", toFlags.getStringExtra("zodiac"))
    }

    private fun flagsScreen(): SelectFlagActivity {
        // Launches with the extras the birthday step passes on and waits for the wall's adapter,
        // which a failed recommendation leaves unset.
        val flags = launch<SelectFlagActivity>(Intent().putExtra("sex", 2).putExtra("birthday", "2000-03-05").putExtra("zodiac", "双鱼座"))
        waitFor { flags.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_list).adapter != null }
        return flags
    }

    @Test fun picksAreToppedUpToNineAndSavedAsTheGuestProfile() {
        val flags = flagsScreen()
        assertEquals("2", server.stub.last("/api/v1/common/getpersona")!!["sex"])
        val wall = flags.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_list)
        // Position 11 is off screen at first, so it is scrolled to and its holder awaited before
        // the card is tapped.
        wall.scrollToPosition(11)
        waitFor { wall.findViewHolderForAdapterPosition(11) != null }
        wall.findViewHolderForAdapterPosition(11)!!.itemView.findViewById<android.view.View>(R.id.card).performClick()
        flags.click(R.id.btn_set)
        flags.nextStarted(GenerateKeyboardActivity::class.java)

        val guest = UserSession.getNoLoginUseInfo(context)!!
        assertEquals(2, guest.user_sex)
        assertEquals("2000-03-05", guest.birthday)
        val ids = guest.persona_list_new!!.map { it.id }
        // One picked card is topped up to nine distinct ids, and 212 must be among them.
        assertEquals(9, ids.toSet().size)
        assertTrue("212" in ids)
    }

    @Test fun withNoPickTheNineComeFromTheRecommendations() {
        val flags = flagsScreen()
        flags.click(R.id.btn_set)
        // With no pick, the nine ids are 201 to 209 in that order.
        val recommended = (201..209).map { "$it" }
        assertEquals(recommended, UserSession.getNoLoginUseInfo(context)!!.persona_list_new!!.map { it.id })
    }

    @Test fun aFailedRecommendationShowsTheServerMessageAndNoWall() {
        // Fails only the next recommendpersona call; the screen must then skip getpersona entirely
        // and set no adapter.
        server.stub.failNext("/api/v1/common/recommendpersona", 500, "推荐失败")
        val flags = launch<SelectFlagActivity>(Intent().putExtra("sex", 1))
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("推荐失败", ShadowToast.getTextOfLatestToast())
        assertTrue(server.stub.requests("/api/v1/common/getpersona").isEmpty())
        assertEquals(null, flags.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_list).adapter)
    }

    @Test fun theAccountCentreEditsSexAndBirthdayOnTheServer() {
        val token = server.stub.login()
        UserSession.login(context, token)
        // isAlterLoginUserPage makes the sex screen update the signed-in user on the server and
        // finish instead of moving on through onboarding; the birthday screen below takes the same
        // flag.
        val sex = launch<SelectSexActivity>(Intent().putExtra("isAlterLoginUserPage", true))
        sex.click(R.id.btn_woman)
        sex.click(R.id.btn_set)
        waitFor { sex.isFinishing }
        assertEquals(2, server.stub.userByToken(token)!!["user_sex"])

        val birthday = launch<SelectBirthdayActivity>(Intent().putExtra("isAlterLoginUserPage", true))
        birthday.findViewById<com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout>(R.id.view_date).selectDate(1999, 12, 25)
        birthday.click(R.id.btn_set)
        waitFor { birthday.isFinishing }
        assertEquals("1999-12-25", server.stub.userByToken(token)!!["birthday"])
        // The server stores the constellation for 1999-12-25 alongside the birthday.
        assertEquals("摩羯座", server.stub.userByToken(token)!!["constellation"])
    }

    @Test fun aRefusedSexChangeShowsTheServerMessageAndStaysOpen() {
        val token = server.stub.login()
        UserSession.login(context, token)
        // Only the next updatesex call fails, with the message the toast must show.
        server.stub.failNext("/api/v1/user/updatesex", 500, "修改失败")
        val sex = launch<SelectSexActivity>(Intent().putExtra("isAlterLoginUserPage", true))
        sex.click(R.id.btn_woman)
        sex.click(R.id.btn_set)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("修改失败", ShadowToast.getTextOfLatestToast())
        assertFalse(sex.isFinishing)
        // The set button must be enabled again after the refusal so the change can be retried.
        assertTrue(sex.findViewById<android.view.View>(R.id.btn_set).isEnabled)
    }

    @Test fun theKeyboardIsGeneratedThenHomeOpens() {
        launch<GenerateKeyboardActivity>().nextStarted(HomeActivity::class.java)
    }

    private fun qinKeyIme(enabled: Boolean, selected: Boolean) {
        // Describes an input method in this package by its service class name; info.id is the
        // value written as the default below.
        val info = InputMethodInfo(context.packageName, "cc.dralavo.qinkey.ui.component.keyborad.service.ImeService", "QinKey", null)
        shadowOf(context.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(if (enabled) listOf(info) else emptyList())
        // When not selected, another input method's id is written as the default.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, if (selected) info.id else "com.other/.Ime")
    }

    @Test fun enablingTheKeyboardStepByStepLeadsToThePinyinChoice() {
        qinKeyIme(enabled = false, selected = false)
        val page = launch<OpenPermissionActivity>()
        // With the keyboard neither enabled nor selected, only the first step's button is enabled.
        assertTrue(page.findViewById<android.view.View>(R.id.btn_one).isEnabled)
        assertFalse(page.findViewById<android.view.View>(R.id.btn_two).isEnabled)

        qinKeyIme(enabled = true, selected = true)
        // The new state is only picked up on window focus, so focus is delivered by hand after the
        // state changes.
        page.onWindowFocusChanged(true)
        page.nextStarted(ChoosePinyinModeActivity::class.java)
    }

    @Test fun withThePinyinModeChosenTheReadyKeyboardOpensTheChat() {
        // This flag marks the pinyin mode as already chosen, so the ready keyboard skips the
        // choice page and goes to the chat.
        PrefsHelper.putBoolean(context, "IS_SETTING_PINYIN_MODE_IN_ACTIVITY", true)
        qinKeyIme(enabled = true, selected = true)
        val page = launch<OpenPermissionActivity>(Intent().putExtra("NEED_GO_TO_CHAT_ACTIVITY", true))
        page.nextStarted(ChatActivity::class.java)
        assertTrue(page.isFinishing)
    }

    @Test fun choosingFullPinyinAfterT9IsSavedThenTheChatOpens() {
        // Presets the keyboard mode; choosing full pinyin must change it to the value checked at
        // the end.
        PreferenceHub.getInstance().inputSettings.keyboardMode.value = 0x2011
        val choose = launch<ChoosePinyinModeActivity>()   // T9 is checked, the default mode
        choose.click(R.id.btn_all)
        assertFalse(choose.findViewById<android.widget.RadioButton>(R.id.btn_t9).isChecked)   // one mode at a time
        choose.click(R.id.btn_next)
        choose.nextStarted(ChatActivity::class.java)
        assertEquals("pinyin", PreferenceHub.getInstance().inputSettings.pinyinMode.value)
        assertEquals(0x1011, PreferenceHub.getInstance().inputSettings.keyboardMode.value)
        // The flag saved here is the one the earlier test presets to skip the choice page.
        assertTrue(PrefsHelper.getBoolean(context, "IS_SETTING_PINYIN_MODE_IN_ACTIVITY"))
    }

    @Test fun withTheKeyboardSelectedTheTryPageGoesToTheChat() {
        qinKeyIme(enabled = true, selected = true)
        val page = launch<OpenKeyboardActivity>()
        page.onWindowFocusChanged(true)
        page.nextStarted(ChatActivity::class.java)
    }
}
