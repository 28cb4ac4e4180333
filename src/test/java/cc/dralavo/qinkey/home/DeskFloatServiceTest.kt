/*
 * Robolectric tests for DeskFloatService's bubble, read from the application's WindowManager. With
 * the overlay permission one overlay window appears, not focusable. A tap clears
 * FLAG_NOT_FOCUSABLE, while a drag of 80 pixels leaves it set. Without the permission nothing is
 * added and the service stops itself.
 */
package cc.dralavo.qinkey.home

import android.content.Context
import android.os.Looper
import android.view.MotionEvent
import android.view.WindowManager
import org.robolectric.RuntimeEnvironment
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.service.DeskFloatService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/** Floating bubble: shown over other apps only with the overlay permission; a tap makes it focusable. */
@RunWith(RobolectricTestRunner::class)
class DeskFloatServiceTest {
    /**
     * Reads the views added to the application's WindowManager through ShadowWindowManagerImpl.
     * The list is read again after each change.
     */
    private fun windowViews() = Shadow.extract<ShadowWindowManagerImpl>(
        RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE)
    ).views

    @Test
    fun withOverlayPermissionTheBubbleShowsAndATapMakesItFocusable() {
        ShadowSettings.setCanDrawOverlays(true)
        // create() then startCommand with flags 0 and startId 1 runs the service's start path
        // before the checks.
        val service = Robolectric.buildService(DeskFloatService::class.java).create().startCommand(0, 1).get()
        val views = windowViews()
        assertEquals(1, views.size)
        val params = views[0].layoutParams as WindowManager.LayoutParams
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type)
        // At first the bubble window cannot take focus.
        assertTrue(params.flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE != 0)

        views[0].findViewById<android.view.View>(R.id.btn_float).performClick()
        val after = windowViews()[0].layoutParams as WindowManager.LayoutParams
        // After the tap the layout params, read anew, no longer carry FLAG_NOT_FOCUSABLE.
        assertEquals(0, after.flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        service.onDestroy()
    }

    @Test
    fun draggingTheBubbleIsNotATap() {
        ShadowSettings.setCanDrawOverlays(true)
        val service = Robolectric.buildService(DeskFloatService::class.java).create().startCommand(0, 1).get()
        val ball = windowViews()[0].findViewById<android.view.View>(R.id.btn_float)
        // The window follows the finger, so the touch stays on the ball while the screen point moves.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 80f, MotionEvent.ACTION_UP to 80f).forEach { (action, moved) ->
            ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5f, 5f + moved, 0).apply { offsetLocation(0f, -moved) })
        }
        shadowOf(Looper.getMainLooper()).idle()
        val params = windowViews()[0].layoutParams as WindowManager.LayoutParams
        // The flag is still set, so the drag was not handled as a tap.
        assertTrue(params.flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE != 0)
        service.onDestroy()
    }

    @Test
    fun withoutOverlayPermissionNothingIsShownAndTheServiceStops() {
        ShadowSettings.setCanDrawOverlays(false)
        val service = Robolectric.buildService(DeskFloatService::class.java).create().startCommand(0, 1).get()
        assertTrue(windowViews().isEmpty())
        // Without the permission the service stops itself and adds no view.
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
