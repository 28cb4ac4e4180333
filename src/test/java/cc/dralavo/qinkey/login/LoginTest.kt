/*
 * Walks the newer login and account screens end to end against the test server: each test starts
 * signed out, opens screens with Robolectric, taps through them and checks the session, toasts,
 * started intents and the server's records. Screens are chained by taking the intent an action
 * started and passing it to open(), which asserts its target class first, so a wrong navigation
 * fails at the hand-over. Server calls finish on other threads, so effects are awaited with
 * waitUntil rather than checked straight after a click. Helpers give short forms for clicking,
 * typing, reading text and confirming the latest dialog.
 */
package cc.dralavo.qinkey.login

import cc.dralavo.qinkey.onboarding.waitUntil
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.persona.remote.LoginNavigator
import app.persona.remote.LoginTarget
import app.persona.remote.OneKeyLoginManager
import app.persona.remote.UserSession
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.ServerRule
import cc.dralavo.qinkey.ui.component.home.HomeActivity
import cc.dralavo.qinkey.ui.component.home.my.MyCenterActivity
import cc.dralavo.qinkey.ui.component.login.BindPhoneActivity
import cc.dralavo.qinkey.ui.component.login.LoginCodeActivity
import cc.dralavo.qinkey.ui.component.login.LoginDialogActivity
import cc.dralavo.qinkey.ui.component.login.OneKeyLoginMainActivity
import cc.dralavo.qinkey.ui.component.login.PhoneLoginActivity
import com.mobile.auth.gatewayauth.LoginAuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Login and account through the app's screens against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule val server = ServerRule()
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test: points the app at the server, wipes any stored session and clears
     * the one-key flag, so one test's login or carrier check cannot leak into the next.
     */
    @Before fun signedOut() {
        server.network()
        UserSession.clearSession(app)
        OneKeyLoginManager.loginFlag = false
    }

    /**
     * With an intent, its component must name cls and the activity is built from it, keeping its
     * extras; with none, a plain intent for cls is used.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T {
        intent?.let { assertEquals(cls.name, it.component?.className) }
        return Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup().get()
    }

    /**
     * Pops the next intent started on the application; null when nothing has been started since
     * the last pop, which is how a held-back navigation is detected.
     */
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Taps the confirm button of the most recently shown dialog; the same helper serves the
     * agreement prompt, the rename dialog and the exit confirmation.
     */
    private fun sure() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_sure).performClick()
    /**
     * Depth-first search of the view tree for a TextView whose text matches exactly, returning the
     * first hit or null; it reaches a button on a page whose ids are not in the app's R.
     */
    private fun View.byText(text: String): View? = if (this is TextView && this.text.toString() == text) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).byText(text) } }

    /**
     * Creates the user on the server, stores the returned token in UserSession and returns the
     * token for later lookups by token.
     */
    private fun signedInUser(phone: String): String = server.stub.login(phone).also { UserSession.login(app, it) }

    @Test // a gated screen opens the login sheet; an unticked agreement is asked for first
    fun loginSheet_asksForTheAgreement_thenOpensThePhonePage() {
        // With the session empty, the gated MyCenter target starts the login sheet instead of the
        // account centre.
        LoginNavigator.navigateTo(app, LoginTarget.MyCenter)
        val sheet = open(LoginDialogActivity::class.java, nextStarted())
        sheet.click(R.id.view_phone)
        // With the agreement unticked, tapping the phone entry must start nothing yet and show a
        // prompt instead.
        assertNull(nextStarted())
        sure()
        // Confirming the prompt ticks the agreement itself, and only then is the phone page
        // started.
        assertTrue(sheet.findViewById<CheckBox>(R.id.cb_agreement).isChecked)
        open(PhoneLoginActivity::class.java, nextStarted())
    }

    @Test // one-key login through the carrier page's token, then the pending screen
    fun oneKeyLogin_signsInWithTheCarrierToken_andOpensThePendingScreen() {
        // A ready SIM and checkEnvAvailable(1) must leave loginFlag true before the sheet is used,
        // so that the phone entry opens the carrier page.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimState(TelephonyManager.SIM_STATE_READY)
        OneKeyLoginManager.getAuthHelper(app).checkEnvAvailable(1)
        assertTrue(OneKeyLoginManager.loginFlag)
        LoginNavigator.navigateTo(app, LoginTarget.MyCenter)
        val sheet = open(LoginDialogActivity::class.java, nextStarted())
        sheet.findViewById<CheckBox>(R.id.cb_agreement).isChecked = true
        sheet.click(R.id.view_phone)
        val page = open(LoginAuthActivity::class.java, nextStarted())
        // The carrier page's button is found by its text, and the confirmation dialog it raises is
        // accepted with its positive button.
        page.window.decorView.byText("一键登录")!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("signed in") { UserSession.isLoggedIn() }
        // Only the length of the token sent to onekeylogin is checked, not its value.
        assertEquals(32, server.stub.last("/api/v1/user/onekeylogin")!!["token"]!!.length)
        assertTrue(page.isFinishing)
        // After signing in, the carrier page finishes and the MyCenter target passed to navigateTo
        // earlier is started.
        assertEquals(MyCenterActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test // phone + SMS code; a wrong code is refused, the right one signs in
    fun phoneLogin_refusesAWrongCode_andSignsInWithTheSentOne() {
        val page = open(PhoneLoginActivity::class.java)
        page.type(R.id.edt_phone, "13900000001")
        page.click(R.id.btn_send_code)
        waitUntil("code sent") { server.stub.smsCodes["13900000001"] != null }
        page.findViewById<CheckBox>(R.id.cb_agreement).isChecked = true
        // A fixed wrong code; the server's real code is read from smsCodes afterwards, so the
        // retry uses whatever the server generated.
        page.type(R.id.edt_code, "0000")
        page.click(R.id.btn_login)
        waitUntil("refusal") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(UserSession.isLoggedIn())
        page.type(R.id.edt_code, server.stub.smsCodes["13900000001"]!!)
        page.click(R.id.btn_login)
        waitUntil("signed in") { UserSession.isLoggedIn() }
        assertEquals("13900000001", server.stub.userByToken(UserSession.getToken())!!["user_phone"])
        assertTrue(page.isFinishing)
    }

    @Test // the one-key main page hands over to the phone page
    fun oneKeyMainPage_withoutOneKey_offersThePhonePage() {
        val page = open(OneKeyLoginMainActivity::class.java)
        page.click(R.id.btn_login)
        // No carrier check ran here and signedOut cleared loginFlag, so the login button only
        // toasts instead of starting a page.
        assertEquals("一键登录不可用", ShadowToast.getTextOfLatestToast())
        page.click(R.id.tv_other_phone_login)
        open(PhoneLoginActivity::class.java, nextStarted())
    }

    @Test // account centre shows the server's profile, renames, logs out
    fun myCenter_renames_andLogsOut() {
        signedInUser("13800000000")
        val page = open(MyCenterActivity::class.java)
        // The profile shows the phone masked, keeping the first three and last four digits:
        // 13800000000 is shown as 138****0000.
        waitUntil("profile") { page.text(R.id.tv_phone) == "138****0000" }
        page.click(R.id.view_name)
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.edt_content).setText("小明")
        // This sure() confirms the rename dialog; the second sure() below confirms the logout.
        sure()
        waitUntil("new name") { page.text(R.id.tv_user_name) == "小明" }
        page.click(R.id.btn_exit)
        sure()
        assertFalse(UserSession.isLoggedIn())
        assertTrue(page.isFinishing)
    }

    @Test // bind a phone from the account centre; a malformed number is refused first
    fun myCenter_bindsAPhone_throughTheCodePage() {
        // An empty phone gives an account with no number bound, so the centre shows the unbound
        // label.
        val token = signedInUser("")
        val center = open(MyCenterActivity::class.java)
        waitUntil("profile") { center.text(R.id.tv_phone) == "未绑定" }
        center.click(R.id.view_phone)
        val bind = open(BindPhoneActivity::class.java, nextStarted())
        // A six-digit number is refused with a toast before any page is started.
        bind.type(R.id.edt_phone, "139000")
        bind.click(R.id.btn_bind)
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast())
        bind.type(R.id.edt_phone, "13900000002")
        bind.click(R.id.btn_bind)
        // The bind page starts the code page for a result, so the intent is taken from the bind
        // activity's own shadow rather than from the application.
        val code = open(LoginCodeActivity::class.java, shadowOf(bind).nextStartedActivityForResult.intent)
        waitUntil("code sent") { server.stub.smsCodes["13900000002"] != null }
        // The code is typed one character per box in order; the four boxes assume a code of at
        // most four characters.
        server.stub.smsCodes["13900000002"]!!.forEachIndexed { i, c ->
            code.type(listOf(R.id.edt_code_1, R.id.edt_code_2, R.id.edt_code_3, R.id.edt_code_4)[i], c.toString())
        }
        code.click(R.id.btn_bind)
        waitUntil("bound") { code.isFinishing }
        assertEquals("13900000002", server.stub.userByToken(token)!!["user_phone"])
    }

    @Test // A 501 from any call clears the session and opens the default (login) page
    fun serverCode501_clearsTheSession_andOpensTheLoginSheet() {
        // A token the server does not know: the centre's first call gets code 501, which must
        // clear the session and start the login sheet.
        UserSession.login(app, "stale-token")
        open(MyCenterActivity::class.java)
        var started: Intent? = null
        // The intent is kept in started as it is popped, because nextStarted removes it and a
        // second call would return null.
        waitUntil("login page") { started = nextStarted(); started != null }
        assertFalse(UserSession.isLoggedIn())
        assertEquals(LoginDialogActivity::class.java.name, started?.component?.className)
    }

    @Test // The entries these screens listen to show with a size: a 0 x 0 one cannot be tapped
    fun loginSheetAccountCentreAndMyTab_showTheirEntries() {
        // The sheet is opened while still signed out, before the user below is created.
        val sheet = open(LoginDialogActivity::class.java)
        signedInUser("13800000000")
        val center = open(MyCenterActivity::class.java)
        // The index extra 2 opens the home screen on its my tab.
        val my = open(HomeActivity::class.java, Intent(app, HomeActivity::class.java).putExtra("index", 2))
        waitUntil("my tab") { my.findViewById<View>(R.id.view_head)?.isShown == true }
        // Each listed view must have been laid out with a non-zero width and height; the resource
        // entry name is the assertion message, so a failure names the view.
        mapOf(sheet to listOf(R.id.btn_weixin_login, R.id.view_phone),   // QQ's entry shows only with QQ installed
            center to listOf(R.id.view_name, R.id.view_sex, R.id.view_birthday, R.id.view_constellation, R.id.view_phone,
                R.id.view_weixin, R.id.view_qq, R.id.view_destroy, R.id.btn_exit),
            my to listOf(R.id.view_head, R.id.view_clean_save, R.id.view_contact, R.id.view_version)
        ).forEach { (page, ids) ->
            ids.forEach { val v = page.findViewById<View>(it); assertTrue(page.resources.getResourceEntryName(it), v.width > 0 && v.height > 0) }
        }
    }
}
