/*
 * Launches the app the way the home screen does and checks the first-run agreement gate on the
 * splash screen. It asks the package manager for the launcher intent rather than naming the
 * activity. Every test starts with newProcess, and some then preset PrefsHelper keys before launch
 * to act as an earlier agreement or a stored guest profile. Views are read through
 * ActivitySplashBinding bound to the content root. Outcomes are read from the agreement flag and
 * from the next activity the splash started.
 */
package cc.dralavo.qinkey.ui.component.splash

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.persona.remote.PrefsHelper
import cc.dralavo.qinkey.onboarding.newProcess
import cc.dralavo.qinkey.ServerRule
import cc.dralavo.qinkey.app.MyApplication
import cc.dralavo.qinkey.databinding.ActivitySplashBinding
import cc.dralavo.qinkey.ui.component.home.HomeActivity
import cc.dralavo.qinkey.ui.component.initStep.LoginGuideActivity
import cc.dralavo.qinkey.ui.component.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @get:Rule
    val server = ServerRule()

    /**
     * The cast requires MyApplication to be the manifest's application class; any other class
     * fails every test when the test object is constructed.
     */
    private val app = RuntimeEnvironment.getApplication() as MyApplication

    @Before fun freshDevice() = newProcess()

    /** Starts the manifest's launcher activity the way the home screen does. */
    private fun launch(): Activity {
        // The intent comes from the manifest's launcher entry, so the test follows whichever
        // activity is declared there. The !! fails if no launcher is declared.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // asSubclass throws a ClassCastException if the launcher class is not an Activity.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Collects, depth first, the text of every shown and non-empty TextView under view. Buttons
     * and edit fields count too, since they extend TextView.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown && view.text.isNotEmpty()) listOf(view.text.toString()) else listOf()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }

    /**
     * The first child of the content frame is the root of the layout the activity set, so the
     * binding reads the same views the screen shows.
     */
    private fun binding(activity: Activity) = ActivitySplashBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

    @Test
    fun firstLaunchShowsTheAgreement() {
        val activity = launch()
        val shown = texts(activity.window.decorView)
        // Printing the visible texts leaves a readable trace of the first screen in the test
        // output.
        println("First screen (" + activity.javaClass.simpleName + "):\n  " + shown.joinToString("\n  "))
        assertTrue(activity is SplashActivity)
        // Both link names must appear in a single text, the one that carries the clickable spans.
        assertTrue(shown.any { it.contains("《用户协议》") && it.contains("《隐私协议》") })
        assertTrue(binding(activity).agreementRoot.visibility == View.VISIBLE)
    }

    @Test
    fun agreeSavesTheFlagAndOpensTheLoginGuide() {
        val activity = launch()
        binding(activity).btnAgree.performClick()
        // Agreeing writes the same key that laterLaunchGoesStraightOn presets to skip the gate.
        assertTrue(PrefsHelper.getBoolean(app, "IS_USER_PROTOCOL_AGREEMENT"))
        assertEquals(LoginGuideActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun agreeWithAGuestProfileOpensHome() {
        // A stored guest profile, with sex 1 and an empty persona list, makes agreeing lead to
        // home instead of the login guide.
        PrefsHelper.putString(app, "NO_LOGIN_USE_INFO", "{\"sex\":1,\"persona_list_new\":[]}")
        val activity = launch()
        binding(activity).btnAgree.performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun notAgreeClosesAndSavesNothing() {
        val activity = launch()
        binding(activity).btnNotAgree.performClick()
        assertTrue(activity.isFinishing)
        // Refusing leaves the flag false, and the null next activity shows that no screen was
        // opened.
        assertFalse(PrefsHelper.getBoolean(app, "IS_USER_PROTOCOL_AGREEMENT"))
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun laterLaunchGoesStraightOn() {
        // With the flag already set, the splash skips the agreement: it starts the login guide and
        // finishes during setup.
        PrefsHelper.putBoolean(app, "IS_USER_PROTOCOL_AGREEMENT", true)
        val activity = launch()
        assertTrue(activity.isFinishing)
        assertEquals(LoginGuideActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun eachLinkOpensItsPage() {
        val activity = launch()
        val text = binding(activity).tvDes.text as Spanned
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java)
        // Exactly two links are expected, one for each agreement.
        assertEquals(2, spans.size)
        // Spans are sorted by start offset so the results follow reading order. Each click is
        // followed at once by reading the activity it started.
        val opened = spans.sortedBy { text.getSpanStart(it) }.map {
            it.onClick(binding(activity).tvDes)
            shadowOf(activity).nextStartedActivity
        }
        assertEquals(listOf(WebViewActivity::class.java.name), opened.map { it.component!!.className }.distinct())
        assertEquals(listOf("用户协议", "隐私协议"), opened.map { it.getStringExtra(WebViewActivity.TITLE) })
        // Only each URL's file name is compared: the part after the last slash and before any
        // query string.
        assertEquals(listOf("user_agreement.html", "privacy.html"), opened.map { it.getStringExtra(WebViewActivity.URL)!!.substringAfterLast('/').substringBefore('?') })
    }
}
