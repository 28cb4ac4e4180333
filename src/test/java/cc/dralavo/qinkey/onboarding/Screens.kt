/*
 * Shared helpers for Robolectric screen tests: newProcess resets a static field on UserSession by
 * reflection, and waitFor pumps the main looper and polls a condition until a wall-clock deadline.
 * waitUntil and nextStarted build on waitFor, one failing with a message, the other checking which
 * screen an activity started.
 */
package cc.dralavo.qinkey.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.persona.remote.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/**
 * A new app process: UserSession keeps the guest profile in a static cache that a Robolectric test
 * would otherwise inherit from the one before (the stored prefs are fresh per test, that cache is not).
 */
fun newProcess() = UserSession::class.java.getDeclaredField("noLoginUseInfo").apply { isAccessible = true }.set(null, null)

/**
 * Runs the main looper ([step]) until [done] holds (requests go to the stand-in on other threads);
 * false once [seconds] of wall time have passed without it.
 */
fun waitFor(seconds: Int = 30, step: () -> Unit = { shadowOf(Looper.getMainLooper()).idle() }, done: () -> Boolean): Boolean {
    // A wall-clock deadline, separate from Robolectric's clock; the default 30 seconds gives 30000
    // ms.
    val deadline = System.currentTimeMillis() + seconds * 1000L
    while (true) {
        // The step runs before each check so results posted to the main thread by background
        // requests are handled first; the condition is checked once more before the deadline ends
        // the loop.
        step()
        if (done()) return true
        if (System.currentTimeMillis() > deadline) return false
        // The sleep gives the worker threads time to finish between passes.
        Thread.sleep(20)
    }
}

/** [waitFor] that fails the test, naming [what], when [done] does not come to hold. */
fun waitUntil(what: String, done: () -> Boolean) {
    if (!waitFor(done = done)) fail("timed out waiting for $what")
}

/** The next screen [activity] started, waiting for it; fails unless it is [expected]. */
fun Activity.nextStarted(expected: Class<out Activity>): Intent {
    var next: Intent? = null
    // The intent is kept as it is popped; if none comes before the deadline, next stays null and
    // the assertion below fails.
    waitFor { shadowOf(this).nextStartedActivity?.also { next = it } != null }
    assertEquals(expected.name, next?.component?.className)
    // Safe to force only after the assertion has passed, since a null next would have failed it.
    return next!!
}

fun Activity.click(id: Int) = findViewById<android.view.View>(id).performClick()
