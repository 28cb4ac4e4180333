/*
 * Builds the skin picker, lays its list out and taps the second entry. It then checks three
 * results: the saved index, the keyboard's current skin object and the success toast.
 */
package cc.dralavo.qinkey.keyboard

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.persona.remote.PreferenceHub
import app.persona.remote.SkinManager
import app.persona.remote.SkinPresets
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.ui.component.keyborad.activity.ChangeSkinActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Picking a skin saves its index and the keyboard's current skin follows. */
@RunWith(RobolectricTestRunner::class)
class ChangeSkinTest {
    @Test
    fun pickingSkinSavesIndexAndSwitchesKeyboardSkin() {
        val activity = Robolectric.buildActivity(ChangeSkinActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.view_list)
        // A RecyclerView creates no view holders until it is measured and laid out. Without these
        // two calls, `findViewHolderForAdapterPosition` would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // Position 1 is the skin expected to become `catSkin`, stored as index 1.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Runs the work posted by the click, so the save and the skin switch are done before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, PreferenceHub.instance.chatSettings.skinIndex.value)
        // `assertSame` requires the very preset object, not an equal copy.
        assertSame(SkinPresets.catSkin, SkinManager.currentSkin)
        assertEquals("更换皮肤成功！", ShadowToast.getTextOfLatestToast())
    }
}
