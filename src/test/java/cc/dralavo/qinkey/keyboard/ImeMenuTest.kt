/*
 * Drives the settings grid opened from the candidates bar's menu and checks what each entry saves.
 */
package cc.dralavo.qinkey.keyboard

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.persona.remote.KeyboardModeManager
import app.persona.remote.MoreFunctionType
import app.persona.remote.PreferenceHub
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.KeyboardHolder
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer.T9TextContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The candidates bar's menu opens the settings grid; its entries are saved in PreferenceHub. */
@RunWith(RobolectricTestRunner::class)
class ImeMenuTest {
    /**
     * Opens the menu, lays the grid out so its holders exist, and clicks the entry at the position
     * equal to `type`'s ordinal. This relies on the grid listing the entries in the enum's order.
     */
    private fun ImeHarness.clickSetting(type: MoreFunctionType) {
        inputView.findViewById<View>(R.id.iv_more).performClick()
        val grid = inputView.findViewById<RecyclerView>(R.id.view_function_list)
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        grid.layout(0, 0, 1080, 2000)
        // Fails if the grid shows fewer items than the ordinal needs.
        grid.findViewHolderForAdapterPosition(type.ordinal)!!.itemView.performClick()
        idle()
    }

    @Test
    fun multipleRepliesToggleIsSaved() {
        val ime = ImeHarness(KeyboardModeManager.MODE_QWERTY_CHINESE)
        ime.clickSetting(MoreFunctionType.MULTIPLE_REPLY)
        // After a single click the saved value is 0, and the toast reports the feature as closed.
        assertEquals(0, PreferenceHub.instance.chatSettings.multipleReply.value)
        assertEquals("多条回复已关闭", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun choosingT9SavesItAndShowsTheNineKeyKeyboard() {
        val ime = ImeHarness(KeyboardModeManager.MODE_QWERTY_CHINESE)
        // Set explicitly, so the change to T9 is visible in the saved method.
        PreferenceHub.instance.inputSettings.inputMethod.value = "pinyin"
        ime.clickSetting(MoreFunctionType.SWITCH_PINYIN_INPUT_METHOD)
        // The grid entry shows the method choice, and `btn_t9` sits among the views it brings up
        // inside `inputView`.
        ime.inputView.findViewById<View>(R.id.btn_t9).performClick()
        ime.idle()
        assertEquals("t9_pinyin", PreferenceHub.instance.inputSettings.inputMethod.value)
        // Saving the method is not enough on its own; the keyboard on show must also switch to the
        // nine-key container.
        assertTrue(KeyboardHolder.instance.currentContainer is T9TextContainer)
    }
}
