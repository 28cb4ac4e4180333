package cc.dralavo.qinkey.tags

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.persona.remote.ActivityComponents
import app.persona.remote.ComponentProvider
import app.persona.remote.UserSession
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.ServerRule
import cc.dralavo.qinkey.onboarding.waitFor
import cc.dralavo.qinkey.ui.component.tagSetting.TagSettingFragment
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The old-version TagSettingFragment (nothing in the app hosts it): my personas and the persona market load, a market pick is saved after them and stays when a reload fails. */
@RunWith(RobolectricTestRunner::class)
class TagSettingFragmentTest {
    @get:Rule val server = ServerRule()

    /** A plain FragmentActivity joined to the app's activity component, as a Hilt fragment's host must be. */
    class Host : FragmentActivity(), ComponentProvider {
        private val components = ActivityComponents(this)
        override fun generatedComponent(): Any = components.generatedComponent()
    }

    @Test
    fun myPersonasAndTheMarketLoadAndAPickIsSavedAfterThem() {
        server.network()
        val token = server.stub.login()
        server.stub.userByToken(token)!!["persona_ids"] = listOf("104", "105").map { mapOf("id" to it, "type" to 0) }
        UserSession.login(RuntimeEnvironment.getApplication(), token)
        val screen = Robolectric.buildActivity(Host::class.java).setup()
        val host = screen.get()
        val fragment = TagSettingFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val mine = fragment.requireView().findViewById<RecyclerView>(R.id.rv_my_tag)
        val market = fragment.requireView().findViewById<RecyclerView>(R.id.rv_recommend)
        waitFor { market.adapter!!.itemCount == 12 }
        assertEquals("人设市场", fragment.requireView().findViewById<TextView>(R.id.tv_recommend).text.toString())
        assertEquals("1", server.stub.last("/api/v1/common/getpersona")!!["sex"])   // hottest first: 101..112
        assertEquals(3, mine.adapter!!.itemCount)                                   // 104, 105 and the add slot

        market.findViewHolderForAdapterPosition(5)!!.itemView.findViewById<android.view.View>(R.id.iv_action).performClick()   // 106
        waitFor { mine.adapter!!.itemCount == 4 }
        val saved = JsonParser.parseString(server.stub.last("/api/v1/user/newupdatepersona")!!["persona"]).asJsonArray.map { it.asJsonObject["id"].asString }
        assertEquals(listOf("104", "105", "106"), saved)
        assertEquals(listOf("104", "105", "106"), UserSession.getUseInfo()!!.persona_list!!.map { it.id })

        server.network(false)   // the reload on coming back fails: the list on screen stays
        screen.pause().resume()
        waitFor(seconds = 2) { mine.adapter!!.itemCount != 4 }
        assertEquals(4, mine.adapter!!.itemCount)
    }
}
