/*
 * Exercises the older login, bind-phone and my screens against the test server rule, building each
 * with Robolectric and driving it through its views. Every test calls server.network() first so
 * the app's calls reach the rule's server. Server calls finish on other threads, so the tests poll
 * the recorded requests, the SMS codes, the toast or the session with waitUntil instead of
 * asserting straight after a click. sendsCode is the shared path for the code-sending screens:
 * type a number, tap send, wait for a matching sendcode request.
 */
package cc.dralavo.qinkey.login

import cc.dralavo.qinkey.onboarding.click
import cc.dralavo.qinkey.onboarding.waitUntil
import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import app.persona.remote.UserSession
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.ServerRule
import cc.dralavo.qinkey.ui.component.login.bindPhone.BindPhoneActivity
import cc.dralavo.qinkey.ui.component.login.phoneLogin.LoginActivity
import cc.dralavo.qinkey.ui.component.my.MyActivity
import cc.torveria.android.brick.login.BrickAuthPlatform
import cc.torveria.android.brick.login.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The old-version screens start through the component (injector and view models) and reach the server. */
@RunWith(RobolectricTestRunner::class)
class LegacyScreensTest {
    @get:Rule val server = ServerRule()
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Generic over the activity class so both old screens, which share the edt_phone and
     * btn_send_code ids, can use it; matching on the phone value tells the two calls apart, since
     * both hit the same path.
     */
    private fun <T : Activity> sendsCode(cls: Class<T>, phone: String) {
        val activity = Robolectric.buildActivity(cls).setup().get()
        activity.findViewById<EditText>(R.id.edt_phone).setText(phone)
        activity.findViewById<TextView>(R.id.btn_send_code).performClick()
        waitUntil("sendcode for $phone from ${cls.simpleName}") {
            server.stub.requests("/api/v1/user/sendcode").any { it["phone"] == phone }
        }
    }

    @Test
    fun oldScreensStartAndReachTheServer() {
        server.network()
        sendsCode(LoginActivity::class.java, "13800000001")
        sendsCode(BindPhoneActivity::class.java, "13800000002")

        // The user is created on the server first and its token handed to UserSession, so
        // MyActivity starts signed in and fetches that user's profile.
        val token = server.stub.login("13800000003")
        UserSession.login(app, token)
        val my = Robolectric.buildActivity(MyActivity::class.java).setup().get()
        // The expected name is read back from the server's record for the token, so the check
        // follows whatever name the server assigned to the new user.
        val name = "${server.stub.userByToken(token)!!["user_name"]}"
        waitUntil("the user's name on the my screen") { my.findViewById<TextView>(R.id.tv_name).text.toString() == name }
    }

    @Test
    fun aRefusedCodeRequestLetsTheNumberBeCorrectedAndSentAgain() {
        server.network()
        // Only the next sendcode call fails with 400; the retry below goes through, which is what
        // makes smsCodes gain an entry for the number.
        server.stub.failNext("/api/v1/user/sendcode", 400, "手机号格式错误")
        val page = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val phone = page.findViewById<EditText>(R.id.edt_phone)
        val send = page.findViewById<TextView>(R.id.btn_send_code)
        phone.setText("13800000005")
        send.performClick()
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "手机号格式错误" }
        // After the refusal the field and the button must both be usable again, or the number
        // could not be corrected and sent a second time.
        assertTrue(phone.isEnabled && send.isEnabled)
        send.performClick()
        waitUntil("the code sent again") { server.stub.smsCodes["13800000005"] != null }
    }

    @Test
    fun oldBindPageBindsTheQqAccountToThePhone() {
        server.network()
        // The old login page opens it for a QQ account that has no phone yet.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // start() is called on the login activity, so the intent is recorded in that activity's
        // shadow and then used to build the bind page with the QQ platform and user info as
        // extras.
        BindPhoneActivity.start(login, -1, BrickAuthPlatform.QQ, UserInfo(BrickAuthPlatform.QQ, id = "qq-openid", unionId = "qq-union", nickname = "小Q"))
        val page = Robolectric.buildActivity(BindPhoneActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        val phone = "13800000004"
        page.findViewById<EditText>(R.id.edt_phone).setText(phone)
        page.click(R.id.btn_send_code)
        waitUntil("the SMS code") { server.stub.smsCodes[phone] != null }
        page.findViewById<EditText>(R.id.edt_code).setText(server.stub.smsCodes[phone])
        page.click(R.id.btn_login)
        waitUntil("signed in") { UserSession.isLoggedIn() }
        val user = server.stub.userByToken(UserSession.token)!!
        // Binding must store the QQ openid as third, the typed phone, bind_qq as 1 and the QQ
        // nickname as the user name on one server record.
        assertEquals(listOf("qq-openid", phone, 1, "小Q"), listOf(user["third"], user["user_phone"], user["bind_qq"], user["user_name"]))
    }
}
