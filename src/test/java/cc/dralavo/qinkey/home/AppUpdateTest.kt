/*
 * Tests for AppUpdateChecker and for the check MyActivity runs. The update button must download an
 * APK from StubServer and start the installer. An empty download url gives an error toast and no
 * dialog. Cancelling a forced update that the server reports must finish MyActivity.
 */
package cc.dralavo.qinkey.home

import cc.dralavo.qinkey.onboarding.waitFor
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.persona.remote.AppUpdateChecker
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.ServerRule
import cc.dralavo.qinkey.model.SystemVersionModel
import cc.dralavo.qinkey.ui.component.my.MyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Version check: the update dialog downloads the APK from the server and opens the installer. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {
    @get:Rule val server = ServerRule()

    /**
     * The theme is set on the uncreated activity, before setup, so it applies when the activity is
     * created.
     */
    private fun activity(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        return controller.setup().get()
    }

    /**
     * Only the download url varies between tests. The other fields are fixed values.
     */
    private fun version(url: String) = SystemVersionModel(1, "2.0.0", "2", 1, url, 1, "修复问题", null, null)

    @Test
    fun forcedUpdateDownloadsApkAndOpensInstaller() {
        val activity = activity()
        // The url points at the server's static path, so the APK comes from the local server.
        AppUpdateChecker.checkUpdate(activity, version(server.stub.baseUrl + "static/app.apk"), true)
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        dialog.findViewById<android.view.View>(R.id.btn_update).performClick()

        val app = shadowOf(activity.application)
        var install: Intent? = null
        // nextStartedActivity is consumed on read, so the lambda stores it in install before
        // testing it.
        waitFor { install = app.nextStartedActivity; install != null }
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        // The installer receives the APK through a content URI with the package-archive type.
        assertEquals("content", install!!.data!!.scheme)
    }

    @Test
    fun versionWithoutDownloadUrlShowsErrorAndNoDialog() {
        val activity = activity()
        AppUpdateChecker.checkUpdate(activity, version(""), true)
        // An empty url stops the check before any dialog.
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(activity.getString(R.string.apk_download_url_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun decliningAForcedUpdateClosesTheApp() {
        server.network()
        // Adds to the server's version answer a version_code of 2, imposed set to 1 and a url,
        // which MyActivity's check on resume then reads.
        server.stub.version += mapOf("version_code" to "2", "imposed" to 1, "url" to server.stub.baseUrl + "static/app.apk")
        val my = Robolectric.buildActivity(MyActivity::class.java).setup().get()   // checks the version on resume
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_cancel).performClick()
        // Cancelling the forced update finishes the page asynchronously.
        waitFor { my.isFinishing }
        assertTrue(my.isFinishing)
    }
}
