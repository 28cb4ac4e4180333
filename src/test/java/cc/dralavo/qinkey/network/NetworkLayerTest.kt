/*
 * Calls the remote repositories directly, without screens, against the test server. Each test
 * builds a repository from an HttpService, an HttpServiceHelper wrapping a NetworkMonitor, and
 * Dispatchers.IO, takes the first value of the returned flow inside runBlocking, then checks it
 * together with the server's recorded requests and the session. The session is cleared before each
 * test, so any token must be logged in explicitly.
 */
package cc.dralavo.qinkey.network

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.persona.remote.HttpService
import app.persona.remote.NetworkMonitor
import app.persona.remote.PersonaRemoteSource
import app.persona.remote.UserRemoteRepository
import app.persona.remote.UserSession
import cc.dralavo.qinkey.ServerRule
import cc.dralavo.qinkey.network.base.HttpServiceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {
    @get:Rule val server = ServerRule()
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use builds a fresh helper and monitor from the application context.
     */
    private val helper get() = HttpServiceHelper(context, NetworkMonitor(context))

    @Before fun signedOut() = UserSession.clearSession(context)

    @Test fun personasOfOneSexComeSortedFromTheServerWithTheAppHeaders() = runBlocking {
        server.network()
        val token = server.stub.login()
        UserSession.login(context, token)
        // Asks for sex 2, order DESC and an empty third argument; the answer must be 12 personas
        // whose hot values already come in descending order.
        val result = PersonaRemoteSource(HttpService(), helper, Dispatchers.IO).searchPersonas("2", "DESC", "").first()

        assertTrue(result.message, result.isSuccess)
        val hot = result.data!!.map { it.hot!! }
        assertEquals(12, hot.size)
        assertEquals(hot.sortedDescending(), hot)
        assertTrue(result.data!!.all { it.name!!.startsWith("女") })
        val sent = server.stub.last("/api/v1/common/getpersona")!!
        assertEquals("2", sent["sex"])
        // The session token must travel in the qk-token request header.
        assertEquals(token, sent.headers["qk-token"])
    }

    @Test fun anExpiredTokenEndsTheSession() = runBlocking {
        server.network()
        // A token the server refuses: besides returning 501, the repository call must empty the
        // stored token and the logged-in state.
        UserSession.login(context, "expired")
        val result = UserRemoteRepository(HttpService(), helper, Dispatchers.IO).fetchBaseInfo().first()

        assertEquals(501, result.code)
        assertFalse(UserSession.isLoggedIn())
        assertEquals("", UserSession.getToken())
    }

    @Test fun offlineRequestsFailWithoutReachingTheServer() = runBlocking {
        // With the network reported offline, the call must fail with code -1 and no /api/v1/
        // request may be recorded.
        server.network(online = false)
        val result = PersonaRemoteSource(HttpService(), helper, Dispatchers.IO).fetchDefaultPersonas().first()

        assertEquals(-1, result.code)
        // (the SDKs started with the app may still send their own reports, on their own paths)
        assertTrue(server.stub.requests.none { it.path.startsWith("/api/v1/") })
    }

    @Test fun phoneRegistrationCarriesTheGuestProfile() = runBlocking {
        server.network()
        val users = UserRemoteRepository(HttpService(), helper, Dispatchers.IO)
        // This call is what leads the server to hold an SMS code for the number, which smsCodes
        // then supplies for the registration.
        users.fetchByPhone("13900000001").first()
        // The persona ids go out as one comma-separated string, 201,203, and must come back as a
        // list of two ids; is_new must be 1 for this fresh number.
        val login = users.registerPhoneUser("13900000001", server.stub.smsCodes["13900000001"]!!, "2", "201,203", "", "双鱼座", "2000-03-01", 1).first()
        UserSession.login(context, login.data!!.token!!)
        val info = users.fetchBaseInfo().first().data!!

        assertEquals(1, login.data!!.is_new)
        assertEquals(2, info.user_sex)
        assertEquals("2000-03-01", info.birthday)
        assertEquals(listOf("201", "203"), info.persona_list!!.map { it.id })
    }
}
