/*
 * Checks the intimacy screen against the stub server. The test logs in, waits until the ruler
 * shows the server's degree, drags the ruler and clicks save. It then reads the degree that the
 * stub recorded for the update endpoint.
 */
package cc.dralavo.qinkey.home

import cc.dralavo.qinkey.onboarding.waitFor
import app.persona.remote.UserSession
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.ServerRule
import cc.dralavo.qinkey.ui.component.home.setting.SetChatRelativeActivity
import cc.dralavo.qinkey.view.ruler.RulerView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Intimacy: the ruler moves the heart in steps of 5 and saving sends the level to the server. */
@RunWith(RobolectricTestRunner::class)
class SetChatRelativeActivityTest {
    @get:Rule val server = ServerRule()

    @Test
    fun rulerLevelIsSavedThroughTheServer() {
        // Runs before the activity is built, because setup() already runs the screen's lifecycle
        // and with it the first load of the degree.
        server.network()
        // The session is stored before setup() for the same reason.
        UserSession.login(RuntimeEnvironment.getApplication(), server.stub.login())
        val activity = Robolectric.buildActivity(SetChatRelativeActivity::class.java).setup().get()
        val ruler = activity.findViewById<RulerView>(R.id.view_ruler)
        waitFor { ruler.getCurrentScale() == 30 }   // the server's degree has reached the ruler
        ruler.scrollByScale(22f)   // a quick drag 30 -> 52: the heart moves to 50 on the way and stays there
        activity.findViewById<android.view.View>(R.id.btn_set).performClick()
        // The save request is not answered inside performClick(), so the test polls until the stub
        // has recorded it before reading its parameters.
        waitFor { server.stub.last("/api/v1/user/updateintimate") != null }
        // The level goes out as the string form parameter "intimate_degree".
        assertEquals("50", server.stub.last("/api/v1/user/updateintimate")!!["intimate_degree"])
    }
}
