/*
 * JUnit rule that runs a StubServer around each test. before() starts it, publishes its base URL
 * and makes the SDK reread it. after() dismisses a leftover loading dialog, stops the server and
 * clears the property, in that order. Tests reach the server through stub and set the device's
 * connectivity with network().
 */
package cc.dralavo.qinkey

import android.net.ConnectivityManager
import app.persona.remote.BrickSdkManager
import app.persona.remote.LoadingDialog
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StubServer

/**
 * Starts the backend stand-in on a free local port for each test and points the app at it
 * (System property qinkey.server, read by HttpService.baseUrl and the SDK endpoints).
 *     @get:Rule val server = ServerRule()   ...   server.stub.requests("/api/v1/...")
 */
class ServerRule : ExternalResource() {
    /**
     * Set only in before(), so reading it outside a running test throws
     * UninitializedPropertyAccessException.
     */
    lateinit var stub: StubServer

    override fun before() {
        // start() returns the started server. The property must be set before refreshServerDomain
        // reads it.
        stub = StubServer().start()
        System.setProperty("qinkey.server", stub.baseUrl)
        // The app (and with it the brick SDK) started before this rule: the SDK reads its server again.
        BrickSdkManager.refreshServerDomain()
    }

    override fun after() {
        // The next test is a new process for the app: a loading dialog a screen left showing (kept
        // in LoadingDialog's static field) goes with this one, on this test's main looper.
        LoadingDialog.dismissLoading()
        stub.stop()
        // Cleared so that no test sees the previous test's address before its own before() runs.
        System.clearProperty("qinkey.server")
    }

    /** The device's network: validated Wi-Fi when [online], else a network that reaches nothing. */
    fun network(online: Boolean = true) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        if (online) {
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        // Replaces the capabilities of the current active network. With online false the
        // capabilities stay empty: no transport, no validation.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }
}
