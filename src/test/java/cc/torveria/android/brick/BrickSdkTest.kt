/*
 * Calls the brick SDK only through BrickSDK, with ServerRule answering its requests. Init signs
 * and fetches the config, and guest login stores one guest and reuses it. The login dialog signs
 * in only once the agreement is ticked, pay checks the order id and reports server or platform
 * errors, and share and rewarded ads report their failures. Most results arrive asynchronously, so
 * they are captured in local vars and awaited with waitUntil. Results that come back before the
 * call returns are asserted at once. Several tests blank guest_info between two inits, so the
 * guest login starts without a stored guest.
 */
package cc.torveria.android.brick

import cc.dralavo.qinkey.onboarding.waitUntil
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import cc.dralavo.qinkey.onboarding.waitFor
import app.persona.remote.BrickSdkManager
import app.persona.remote.SharedPrefsStore
import cc.dralavo.qinkey.ServerRule
import cc.torveria.android.brick.ads.BrickAdsError
import cc.torveria.android.brick.ads.BrickAdsPlatform
import cc.torveria.android.brick.ads.BrickReward
import cc.torveria.android.brick.ads.ads.BrickRewardAd
import cc.torveria.android.brick.ads.ads.base.BrickAd
import cc.torveria.android.brick.ads.listeners.BrickRewardedAdListener
import cc.torveria.android.brick.core.BrickConfig
import cc.torveria.android.brick.core.BrickError
import cc.torveria.android.brick.core.BrickSDK
import cc.torveria.android.brick.core.BrickSDKCallback
import cc.torveria.android.brick.core.R
import cc.torveria.android.brick.login.BrickAuthPlatform
import cc.torveria.android.brick.login.LoginResultCallBack
import cc.torveria.android.brick.login.UserInfo
import cc.torveria.android.brick.login.loginDialog.LoginDialogBuilder
import cc.torveria.android.brick.pay.BrickPayPlatform
import cc.torveria.android.brick.pay.PayError
import cc.torveria.android.brick.pay.PayListener
import cc.torveria.android.brick.pay.PayRequestParams
import cc.torveria.android.brick.share.BrickSharePlatform
import cc.torveria.android.brick.share.ShareListener
import cc.torveria.android.brick.share.media.BrickShareWebLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.security.MessageDigest

/** The brick SDK through its facade (BrickSDK) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BrickSdkTest {
    @get:Rule val server = ServerRule()

    /**
     * The activity is lazy, so it is built only in tests that use it and only on first use, after
     * init.
     */
    private val activity: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /**
     * Only the key and the callback vary; the secret is always "app-secret", which the signature
     * test uses to rebuild the sign.
     */
    private fun init(key: String = "app-key", callback: BrickSDKCallback? = null) {
        BrickSDK.initBrick(RuntimeEnvironment.getApplication(), key, "app-secret", BrickConfig().apply { onInitBrickSDK = callback })
    }

    /**
     * Lower-case hex, two digits per byte, so the result can be compared directly with the x-sign
     * header.
     */
    private fun md5(s: String) = MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    @Test
    fun init_fetchesConfigSignedWithTheSecret() {
        var ok = false
        init(callback = object : BrickSDKCallback {
            override fun onSuccess(data: String) { ok = true }
            override fun onError(error: String) = fail(error)
        })
        // The success callback has already run when initBrick returns, so no wait is needed.
        assertTrue(ok)
        // The app's own start sends a getConfig with its manifest key too, at a time of its own.
        waitUntil("getConfig") { server.stub.requests("/sdk/v1/apps/getConfig").any { it["key"] == "app-key" } }
        // The last request carrying key app-key is taken, which skips the one the app sends with
        // its manifest key.
        val req = server.stub.requests("/sdk/v1/apps/getConfig").last { it["key"] == "app-key" }
        assertEquals(BrickSdkManager.deviceId, req["device_id"])
        // Worked signing: the parameters are sorted by name and joined as name=value with &, then
        // the secret is appended with no separator; params device_id=d and key=app-key give
        // "device_id=d&key=app-key" + "app-secret", and its MD5 must equal x-sign.
        val signed = req.params.keys.sorted().joinToString("&") { "$it=${req.params[it]}" } + "app-secret"
        assertEquals(md5(signed), req.headers["x-sign"])
        // The stored config shows up after the request, so the test waits for adjust_mode to read
        // "0".
        waitUntil("adjust config stored") { SharedPrefsStore.getPref("adjust_mode") == "0" }
    }

    @Test
    fun init_withBlankKey_refusesLogin() {
        var initError = ""
        // A key made only of a space counts as empty, and init reports the error through the
        // callback before returning.
        init(key = " ", callback = object : BrickSDKCallback {
            override fun onSuccess(data: String) = fail("init must fail")
            override fun onError(error: String) { initError = error }
        })
        assertTrue(initError.contains("key or secret can not be empty"))
        var loginError = ""
        BrickSDK.login(activity, BrickAuthPlatform.WeiXin, object : LoginResultCallBack {
            override fun onSuccess(result: UserInfo) = fail("login must fail")
            override fun onCancel() = fail("login must fail")
            override fun onError(message: String) { loginError = message }
        })
        // A later login reports an error that contains the failed init's message.
        assertTrue(loginError, loginError.contains(initError))
    }

    private fun guestLogin(): Pair<UserInfo?, String?> {
        var user: UserInfo? = null
        var error: String? = null
        BrickSDK.login(activity, BrickAuthPlatform.BrickGuest, object : LoginResultCallBack {
            override fun onSuccess(result: UserInfo) { user = result }
            override fun onCancel() { error = "cancel" }
            override fun onError(message: String) { error = message }
        })
        // Waits for either outcome; a cancel is recorded as the string "cancel" so it still ends
        // the wait.
        waitUntil("guest login result") { user != null || error != null }
        return user to error
    }

    @Test
    fun guestLogin_storesTheGuestAndReusesIt() {
        init()
        SharedPrefsStore.putPref("guest_info", "") // a fresh install: no guest yet
        // guest_info is blanked between the two inits, so the login below starts with no stored
        // guest, whatever the first init saved.
        init()
        val (user, error) = guestLogin()
        assertEquals(null, error)
        // Exactly one initLogin request creates the guest.
        assertEquals(1, server.stub.requests("/sdk/v1/user/initLogin").size)
        assertEquals(user!!.id, BrickSdkManager.guestInfo?.id)
        assertEquals(BrickAuthPlatform.BrickGuest, BrickSdkManager.userInfo?.from)
        // The guest is persisted in guest_info as text that contains its id.
        assertTrue(SharedPrefsStore.getPref("guest_info").contains(user.id))
        // The stored guest is reused: no second request.
        assertEquals(user.id, guestLogin().first?.id)
        // The count is still one, so the second login was served from the stored guest.
        assertEquals(1, server.stub.requests("/sdk/v1/user/initLogin").size)
    }

    @Test
    fun guestLogin_serverError_reachesTheCallback() {
        init()
        SharedPrefsStore.putPref("guest_info", "")
        init()
        // Only the next initLogin request gets a 503, and the callback's message must contain
        // "error 503".
        server.stub.failNext("/sdk/v1/user/initLogin", 503)
        val (user, error) = guestLogin()
        assertEquals(null, user)
        assertTrue(error!!, error.contains("error 503"))
    }

    @Test
    fun loginDialog_signsInOnlyAfterTheAgreement() {
        init()
        SharedPrefsStore.putPref("guest_info", "")
        init()
        var user: UserInfo? = null
        val errors = mutableListOf<String>()
        val callback = object : LoginResultCallBack {
            override fun onSuccess(result: UserInfo) { user = result }
            override fun onCancel() = fail("nothing is cancelled")
            override fun onError(message: String) { errors += message }
        }
        // Each call builds and shows a new dialog, so every tap in the loop below hits a fresh
        // dialog with the agreement box unticked.
        fun open() = LoginDialogBuilder(activity, callback).build().also { it.show() }.dialog!!
        val dialog = open()
        val labels = listOf(R.id.tv_google_login, R.id.tv_facebook_login, R.id.tv_guest_login).map { dialog.findViewById<TextView>(it) }
        assertEquals(listOf("Google", "Facebook", "Guest"), labels.filter { it.isShown }.map { it.text.toString() })
        // Unticked: the agreement text shakes and nothing signs in.
        dialog.findViewById<View>(R.id.view_guest_login).performClick()
        val agreement = dialog.findViewById<View>(R.id.tv_agreement)
        // The shake is animated, so step idles the main looper 50 ms at a time until translationX
        // moves away from 0.
        assertTrue(waitFor(step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }) { agreement.translationX != 0f })
        assertTrue(dialog.isShowing)
        assertTrue(server.stub.requests("/sdk/v1/user/initLogin").isEmpty())
        // Ticked: Google and Facebook have no handler in the build; the guest signs in.
        for (entry in listOf(R.id.view_google_login, R.id.view_facebook_login, R.id.view_guest_login)) {
            // The box is ticked before each entry is tapped; Google and Facebook fail in the
            // callback, and only the guest tap proceeds.
            open().apply { findViewById<View>(R.id.cb_agreement).performClick() }.findViewById<View>(entry).performClick()
        }
        waitUntil("guest user") { user != null }
        // The errors are recorded in the order of the taps, one per platform without a handler.
        assertEquals(listOf("Google", "Facebook").map { "auth -->error,reason= $it handler can not init" }, errors)
        assertEquals(1, server.stub.requests("/sdk/v1/user/initLogin").size)
        assertEquals(BrickAuthPlatform.BrickGuest, user!!.from)
    }

    private fun pay(platform: BrickPayPlatform, orderId: String): PayError {
        var result: PayError? = null
        BrickSDK.pay(activity, platform, PayRequestParams().apply { this.orderId = orderId; money = "9.9"; productId = "1" }, object : PayListener {
            override fun onPayingSuccess(data: String) = fail("nothing is paid")
            override fun onPayError(error: PayError) { result = error }
        })
        // Waits because the error can arrive later, from the server's answer, rather than during
        // the call.
        waitUntil("pay result") { result != null }
        return result!!
    }

    @Test
    fun pay_withoutOrderId_isRefused() {
        init()
        val error = pay(BrickPayPlatform.ZFB, "")
        // An empty orderId is refused as a parameter error with this exact message.
        assertEquals(PayError.ParamPayError, error)
        assertEquals("orderId cannot be empty", error.message)
    }

    @Test
    fun pay_alipay_unknownOrder_reportsTheServerError() {
        init()
        val error = pay(BrickPayPlatform.ZFB, "QK-none")
        assertEquals(PayError.ServerPayError, error)
        assertNotEquals(PayError.OrderIdRepeatError.code, error.code)   // a refused order is not a repeated order id
        val req = server.stub.last("/sdk/v1/pay/order")!!
        // The order request is still sent with the given order id and a from value of "121".
        assertEquals("121", req["from"])
        assertEquals("QK-none", req["order_id"])
    }

    @Test
    fun pay_wechat_withoutWeChatApp_reportsNotInstalled() {
        init()
        // No WeChat app is installed in the Robolectric package manager, so WeChat pay reports
        // NotInstall.
        assertEquals(PayError.NotInstall, pay(BrickPayPlatform.WeiXin, "QK1"))
    }

    @Test
    fun wechatPayAnswer_deliveredToTheManifestEntry_confirmsTheOrder_unpaid() {
        init()
        val errors = mutableListOf<PayError>()
        val app = RuntimeEnvironment.getApplication()
        BrickSDK.pay(activity, BrickPayPlatform.WeiXin, PayRequestParams().apply { orderId = "QK7"; money = "9.9" }, object : PayListener {
            override fun onPayingSuccess(data: String) = fail("nothing is paid")
            override fun onPayError(error: PayError) { errors += error }
        })
        // NotInstall arrives during the call, before any answer is delivered.
        assertEquals(listOf(PayError.NotInstall), errors)
        val sent = weChatAnswer(app)
        // The answer intent must resolve through the package manager, so the manifest has to
        // declare an entry that receives it.
        assertNotNull(app.packageManager.resolveActivity(sent, 0))
        // Building WXPayEntryActivity with that intent makes the SDK query order QK7; the server
        // reports it unpaid, which gives the second error.
        Robolectric.buildActivity(WXPayEntryActivity::class.java, sent).setup()
        waitUntil("order confirmation") { errors.size == 2 }
        assertEquals("QK7", server.stub.last("/sdk/v1/pay/queryOrder")!!["order_id"])
        assertEquals(PayError.ServerPayError, errors[1])
        assertEquals("订单未支付", errors[1].message)
    }

    @Test
    fun share_wechat_withoutWeChatApp_reportsTheError() {
        init()
        var shareError: BrickError? = null
        BrickSDK.share(activity, BrickSharePlatform.WeiXinSession, BrickShareWebLink("https://example.invalid/share/1"), object : ShareListener {
            override fun onShareSuccess() = fail("WeChat is absent")
            override fun onShareCancel() = fail("WeChat is absent")
            override fun onShareError(error: BrickError) { shareError = error }
        })
        // Sharing to WeChat without the app installed reports this message through onShareError.
        assertEquals("wei xin app is not installed", shareError?.getMessage())
    }

    @Test
    fun rewardedAd_reportsNoAd() {
        init()
        var failed: BrickAdsError? = null
        val ad = BrickRewardAd.getInstance("reward-unit", BrickAdsPlatform.Google, activity)
        ad.setListener(object : BrickRewardedAdListener {
            override fun onAdLoaded(ad: BrickAd?) = fail("no ad is served")
            override fun onAdLoadFailed(error: BrickAdsError?) { failed = error }
            override fun onAdDisplayed(ad: BrickAd?) {}
            override fun onAdHidden(ad: BrickAd?) {}
            override fun onAdClicked(ad: BrickAd?) {}
            override fun onAdDisplayFailed(ad: BrickAd?, error: BrickAdsError?) {}
            override fun onUserRewarded(ad: BrickAd?, reward: BrickReward?) {}
        })
        ad.loadAd()
        // loadAd reports the failure before it returns, so failed is checked without waiting.
        assertNotNull(failed)
        assertEquals(BrickAdsError.NO_FILL.getCode(), failed!!.getCode())
        // After a failed load the ad is not ready.
        assertTrue(!ad.isReady())
    }
}
