/*
 * Robolectric tests that run the attribution SDK against the ServerRule server and check two
 * things: the requests the server records and the callbacks the SDK makes. The shared callback
 * adds one line to results for each callback, and waitFor(String) polls that list. The first test
 * lets the lazily started app run its own init and then tracks a payment. The other tests init by
 * hand, then either make one event report fail or send an install referrer broadcast.
 */
package cc.torveria.android.brick

import cc.dralavo.qinkey.onboarding.waitFor
import android.content.Intent
import android.os.Looper
import app.persona.remote.AppConfig
import app.persona.remote.EventTracker
import cc.dralavo.qinkey.ServerRule
import cc.torveria.android.guiyin.GuiyinCallBack
import cc.torveria.android.guiyin.GuiyinSDK
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf

/** The attribution SDK (GuiyinSDK, EventTracker) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class GuiyinTest {
    @get:Rule val server = ServerRule()

    /**
     * Filled by callback in the order the callbacks arrive; the tests read its last entry or
     * search it.
     */
    private val results = mutableListOf<String>()
    private val callback = object : GuiyinCallBack {
        override fun onInitSuccess() { results += "init ok" }
        override fun onInitFailed() { results += "init failed" }
        override fun onGetReferrer(referrer: String) { results += "referrer $referrer" }
        override fun onFinishedEventReportingSuccess(data: String) { results += "reported" }
        override fun onFinishedEventReportingFailed(error: String, data: String) { results += "report failed: $error" }
    }

    /**
     * Matches by prefix, so waiting for "report failed" also accepts "report failed: error 504";
     * on timeout the failure message lists every result seen.
     */
    private fun waitFor(result: String) {
        if (!waitFor { results.any { it.startsWith(result) } }) fail("timed out waiting for $result, got $results")
    }

    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    fun appStart_initsWithTheManifestToken_thenTrackedEvent_reachTheServer() {
        // The app starts at its first use, once the server is up: MyApplication.onCreate inits the SDK.
        RuntimeEnvironment.getApplication()
        // Waits for the device token as well as the recorded init request, because the tracked
        // event below must carry that token.
        waitFor { server.stub.last("/v1/base/init") != null && AppConfig.deviceToken == "dt-qinkey-app-token" }
        val init = server.stub.last("/v1/base/init")!!
        assertEquals("qinkey-app-token", init["app_token"])
        assertEquals("android", JSONObject(init["device_info"]!!).getString("os"))

        // Revenue "12.5" is sent as 1250 in revenue_data, a hundredfold, and user id "42" goes
        // into user_info.
        EventTracker.track(EventTracker.GUIYIN_PAY, "42", "12.5")
        waitFor { server.stub.last("/v1/report/track-event") != null }
        val event = server.stub.last("/v1/report/track-event")!!
        assertEquals("qinkey-app-token", event["app_token"])
        assertEquals(EventTracker.GUIYIN_PAY, event["event_token"])
        assertEquals("dt-qinkey-app-token", event["device_token"])
        assertEquals(1250, JSONObject(event["revenue_data"]!!).getInt("revenue"))
        assertEquals("42", JSONObject(event["user_info"]!!).getString("user_id"))
    }

    @Test
    fun trackedEvent_serverError_isReportedAsFailed() {
        GuiyinSDK.initGuiyin(RuntimeEnvironment.getApplication(), "tok", callback)
        waitFor("init ok")
        // Only the next track-event request answers 504, and the SDK passes it on as the error
        // text "error 504".
        server.stub.failNext("/v1/report/track-event", 504)
        GuiyinSDK.track("evt")
        waitFor("report failed")
        assertEquals("report failed: error 504", results.last())
    }

    @Test
    fun installReferrer_isKeptAndPassedOn() {
        GuiyinSDK.initGuiyin(RuntimeEnvironment.getApplication(), "tok", callback)
        val intent = Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=store")
        RuntimeEnvironment.getApplication().sendBroadcast(intent)
        // Runs the pending main-looper work so the broadcast reaches the SDK's receiver before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("utm_source=store", GuiyinSDK.getReferrer())
        assertTrue(results.contains("referrer utm_source=store"))
    }
}
