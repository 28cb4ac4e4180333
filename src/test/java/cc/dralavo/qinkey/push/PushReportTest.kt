/*
 * Feeds intents to GTPushIntentService as the push SDK would, then checks the reports it sends to
 * the getui endpoints of ServerRule's stub. deliver builds each intent from string extras and runs
 * the service's create and start. awaitRequest then polls the stub, because the report arrives
 * asynchronously.
 */
package cc.dralavo.qinkey.push

import android.content.Intent
import cc.dralavo.qinkey.ServerRule
import cc.dralavo.qinkey.service.GTPushIntentService
import cc.dralavo.qinkey.service.GTPushService
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The push SDK's events reach the app's push service, which reports them to the backend. */
@RunWith(RobolectricTestRunner::class)
class PushReportTest {
    @get:Rule val server = ServerRule()

    private fun deliver(vararg extras: Pair<String, String>) {
        val intent = Intent(RuntimeEnvironment.getApplication(), GTPushIntentService::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        // create() runs onCreate, and startCommand(0, 1) runs one onStartCommand with no flags and
        // start id 1.
        Robolectric.buildService(GTPushIntentService::class.java, intent).create().startCommand(0, 1)
    }

    /**
     * Polls up to 600 times with a 50 ms sleep after each miss, about 30 seconds in all, and
     * returns the newest request to the path. It throws with the path in the message if none ever
     * arrives.
     */
    private fun awaitRequest(path: String) = (1..600).firstNotNullOfOrNull {
        server.stub.last(path) ?: run { Thread.sleep(50); null }
    } ?: error("no request to $path")

    @Test fun aNewClientIdAndAnArrivedNotificationAreReported() {
        server.network()
        deliver("action" to "clientId", "clientId" to "cid-1")
        val cid = awaitRequest("/api/v1/getui/cid")
        assertEquals("cid-1", cid["client_id"])
        assertEquals("0", cid["push_status"])

        // The arrival event carries both ids, and each one is copied into the pushlog report.
        deliver("action" to "notificationArrived", "clientId" to "cid-1", "taskId" to "task-9")
        val log = awaitRequest("/api/v1/getui/pushlog")
        assertEquals("cid-1", log["client_id"])
        assertEquals("task-9", log["task_id"])
    }

    @Test fun theAppStartsThePushSdkWhoseClientIdTheAppReports() {
        server.network()
        // MyApplication started the SDK's push service; the system runs each start it asks for.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Each nextStartedService call consumes one recorded start, so the two calls in this test
        // return two different intents.
        val push = app.nextStartedService
        assertEquals(GTPushService::class.java.name, push.component!!.className)
        // Running the SDK's own service makes it start another service, and that second intent
        // carries the clientId extra.
        Robolectric.buildService(GTPushService::class.java, push).create().startCommand(0, 1)
        val clientId = app.nextStartedService
        // The second intent is run by the app's intent service directly, and the reported
        // client_id must equal the extra it carried.
        Robolectric.buildService(GTPushIntentService::class.java, clientId).create().startCommand(0, 1)
        assertEquals(clientId.getStringExtra("clientId"), awaitRequest("/api/v1/getui/cid")["client_id"])
    }
}
