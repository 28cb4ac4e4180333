/*
 * Robolectric tests for DeskWidgetActivity against StubServer. Both tests first wait for the
 * banners from common/component. With the shortcut permission granted and pinning supported, "add"
 * leaves a broadcast PendingIntent for DeskWidgetProvider. With it denied, the permission result
 * leads to the app-details settings screen.
 */
package cc.dralavo.qinkey.home

import cc.dralavo.qinkey.onboarding.waitFor
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.ServerRule
import cc.dralavo.qinkey.ui.component.desk.DeskWidgetActivity
import cc.dralavo.qinkey.ui.component.desk.DeskWidgetProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Pin the widget: once the banners are loaded, "add" asks the launcher to pin it; a refused
 * shortcut permission opens the app's settings page instead. */
@RunWith(RobolectricTestRunner::class)
class DeskWidgetActivityTest {
    @get:Rule val server = ServerRule()
    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val permission = "com.android.launcher.permission.INSTALL_SHORTCUT"

    private fun loaded(): DeskWidgetActivity {
        server.network()
        val page = Robolectric.buildActivity(DeskWidgetActivity::class.java).setup().get()
        waitFor { page.bannerList.isNotEmpty() }   // common/component has answered
        return page
    }

    @Test
    fun addWithThePermissionRequestsThePin() {
        // The permission is granted and pinning is reported as supported, so "add" can reach the
        // pin request.
        shadowOf(app).grantPermissions(permission)
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true)
        loaded().findViewById<View>(R.id.btn_add).performClick()
        // the pin request's success callback is a broadcast to the widget provider
        assertNotNull(PendingIntent.getBroadcast(app, 0, Intent(app, DeskWidgetProvider::class.java),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE))
    }

    @Test
    fun aRefusedPermissionOpensTheAppSettings() {
        shadowOf(app).denyPermissions(permission)
        val page = loaded()
        page.findViewById<View>(R.id.btn_add).performClick()
        // The page's permission request is read back and answered as denied, as the system dialog
        // would.
        val asked = shadowOf(page).lastRequestedPermission
        page.onRequestPermissionsResult(asked.requestCode, arrayOf(permission), intArrayOf(PackageManager.PERMISSION_DENIED))
        // Runs the work posted by the result before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(page).nextStartedActivity.action)
    }
}
