/*
 * Checks that ChallengeSuggestionActivity refuses a blank proposal. The refusal shows a toast, no
 * propose request goes out and the page stays open.
 */
package cc.dralavo.qinkey.features

import android.os.Looper
import android.widget.EditText
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.ServerRule
import cc.dralavo.qinkey.ui.component.challenge.ChallengeSuggestionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A scene proposal; an empty one is refused on the page and never sent. */
@RunWith(RobolectricTestRunner::class)
class ChallengeSuggestionTest {
    @get:Rule val server = ServerRule()

    @Test
    fun emptyProposalIsRefusedAndNotSent() {
        val activity = Robolectric.buildActivity(ChallengeSuggestionActivity::class.java).setup().get()
        // Whitespace-only text counts as empty.
        activity.findViewById<EditText>(R.id.edt_content).setText("   ")
        activity.findViewById<android.view.View>(R.id.btn_submit).performClick()
        // Runs the posted work so the toast and any request would have happened before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("请输入您的场景建议", ShadowToast.getTextOfLatestToast())
        assertTrue(server.stub.requests("/api/v1/challenge/propose").isEmpty())
        // A refused proposal must not close the page.
        assertFalse(activity.isFinishing)
    }
}
