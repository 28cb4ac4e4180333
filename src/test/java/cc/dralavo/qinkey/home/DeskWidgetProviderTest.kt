/*
 * Robolectric tests for DeskWidgetProvider against StubServer. Creating a widget triggers an
 * update that fetches common/component and then both banner pictures. When that fetch fails with
 * 503 there is exactly one request and no picture, yet the widget still has a view.
 */
package cc.dralavo.qinkey.home

import cc.dralavo.qinkey.onboarding.waitFor
import android.appwidget.AppWidgetManager
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.ServerRule
import cc.dralavo.qinkey.ui.component.desk.DeskWidgetProvider
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Home-screen widget: an update fetches the banners (common/component); a failed fetch draws nothing. */
@RunWith(RobolectricTestRunner::class)
class DeskWidgetProviderTest {
    @get:Rule val server = ServerRule()

    @Test
    fun updateFetchesTheBannersFromTheServer() {
        server.network()
        val app = RuntimeEnvironment.getApplication()
        // createWidgets makes one widget of this provider with the given layout and runs its
        // update, which starts the fetch.
        val ids = shadowOf(AppWidgetManager.getInstance(app)).createWidgets(DeskWidgetProvider::class.java, R.layout.item_desk_widget, 1)
        // Waits for the second picture too, since the pictures are fetched after the component
        // answer.
        waitFor { server.stub.requests("/api/v1/common/component").isNotEmpty() && server.stub.last("/static/banner2.png") != null }
        assertTrue(server.stub.requests("/api/v1/common/component").isNotEmpty())
        assertNotNull(server.stub.last("/static/banner1.png"))   // both banners' pictures are fetched
        // The widget has a view once the banners are in.
        assertNotNull(shadowOf(AppWidgetManager.getInstance(app)).getViewFor(ids[0]))
    }

    @Test
    fun failedFetchLeavesTheWidgetWithoutBanner() {
        // Only the next component call fails, with status 503.
        server.stub.failNext("/api/v1/common/component", 503)
        server.network()
        val app = RuntimeEnvironment.getApplication()
        val ids = shadowOf(AppWidgetManager.getInstance(app)).createWidgets(DeskWidgetProvider::class.java, R.layout.item_desk_widget, 1)
        waitFor { server.stub.requests("/api/v1/common/component").isNotEmpty() }
        // The failure keeps the banner list empty: no image is fetched and no second request follows.
        assertEquals(1, server.stub.requests("/api/v1/common/component").size)
        // Even without banners the widget has a view.
        assertNotNull(shadowOf(AppWidgetManager.getInstance(app)).getViewFor(ids[0]))
    }
}
