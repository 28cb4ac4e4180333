/*
 * Checks how a web page is opened. The launcher builds the URL and records the intent; the test
 * then feeds that intent back to build the page activity. The served page is fetched directly, and
 * the JS bridge is called with a same-origin URL and then a foreign one. Each
 * `nextStartedActivity` read takes the intent that the call just before it started.
 */
package cc.dralavo.qinkey.home

import android.content.Intent
import android.webkit.WebView
import app.persona.remote.UserSession
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.ServerRule
import cc.dralavo.qinkey.ui.component.webview.AndroidInterface
import cc.dralavo.qinkey.ui.component.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Web page: the launcher adds channel, token and from=Android; the JS bridge forwards the token only to the same origin. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    @get:Rule val server = ServerRule()

    @Test
    fun pageLoadsWithTokenAndBridgeKeepsTokenToSameOrigin() {
        val app = RuntimeEnvironment.getApplication()
        UserSession.login(app, server.stub.login())
        // Callers are screens: an Activity context needs no NEW_TASK.
        val caller = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // Nothing is started in this test host; the intent is only recorded on the shadow
        // application.
        WebViewActivity.Launcher.launch(caller, "帮助", server.stub.baseUrl + "h5/help.html")
        // `nextStartedActivity` removes the intent from the recorded queue, so each later read
        // sees only intents started after this one.
        val intent: Intent = shadowOf(app).nextStartedActivity
        val url = intent.getStringExtra(WebViewActivity.URL)!!
        // The token is present somewhere in the query, and `from=Android` is the last parameter.
        assertTrue(url.contains("token=${UserSession.token}") && url.endsWith("&from=Android"))

        // The activity gets the recorded intent itself, so it reads the same URL extra that was
        // checked above.
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // The web view loads the URL exactly as built, with no further parameters added.
        assertEquals(url, shadowOf(activity.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        val page = java.net.URL(url).openConnection()   // what the web view is served: a page naming itself
        assertEquals("text/html; charset=utf-8", page.contentType)
        assertTrue(page.getInputStream().reader().readText().contains("<title>help.html</title>"))

        // The bridge is built on the live activity, the way the page's JavaScript would reach it.
        val bridge = AndroidInterface(activity)
        // This URL has the same origin as the stub's `baseUrl`, so the page it opens gets the
        // token appended.
        bridge.goNextWebPage("{\"url\":\"${server.stub.baseUrl}h5/next.html\",\"title\":\"下一页\"}")
        assertTrue(shadowOf(app).nextStartedActivity.getStringExtra(WebViewActivity.URL)!!.contains("token="))
        // The `.invalid` top-level domain never resolves. This page has a different origin, so its
        // URL must carry no `token=`.
        bridge.goNextWebPage("{\"url\":\"https://example.invalid/other.html\",\"title\":\"外部\"}")
        assertFalse(shadowOf(app).nextStartedActivity.getStringExtra(WebViewActivity.URL)!!.contains("token="))
    }
}
