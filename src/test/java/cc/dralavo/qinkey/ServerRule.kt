package cc.dralavo.qinkey

import org.junit.rules.ExternalResource
import stubserver.StubServer

/**
 * Starts the backend stand-in on a free local port for each test and points the app at it
 * (System property qinkey.server, read by HttpService.baseUrl and the SDK endpoints).
 *     @get:Rule val server = ServerRule()   ...   server.stub.requests("/api/v1/...")
 */
class ServerRule : ExternalResource() {
    lateinit var stub: StubServer

    override fun before() {
        stub = StubServer().start()
        System.setProperty("qinkey.server", stub.baseUrl)
    }

    override fun after() {
        stub.stop()
        System.clearProperty("qinkey.server")
    }
}
