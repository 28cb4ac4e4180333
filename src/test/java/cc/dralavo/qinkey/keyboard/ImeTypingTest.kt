package cc.dralavo.qinkey.keyboard

import android.view.KeyEvent
import app.persona.remote.CandidateManager
import app.persona.remote.KeyboardModeManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** E1/E2: the input method types into another app's field through its own keys. */
@RunWith(RobolectricTestRunner::class)
class ImeTypingTest {
    @Test
    fun pinyinKeysComposeAndSpaceCommitsTheFirstCandidate() {
        val ime = ImeHarness(KeyboardModeManager.MODE_QWERTY_CHINESE)
        ime.press(KeyEvent.KEYCODE_N)
        ime.press(KeyEvent.KEYCODE_I)
        assertEquals("ni", CandidateManager.displayComment)
        assertEquals("", ime.text)
        ime.press(KeyEvent.KEYCODE_SPACE)
        assertEquals("你", ime.text)
        assertTrue(CandidateManager.isCandidateListEmpty())
    }

    @Test
    fun spaceAndDeleteOnAnEmptyCompositionActOnTheField() {
        val ime = ImeHarness(KeyboardModeManager.MODE_QWERTY_CHINESE)
        ime.press(KeyEvent.KEYCODE_DEL)
        assertEquals("", ime.text)
        ime.press(KeyEvent.KEYCODE_SPACE)
        assertEquals(" ", ime.text)
        ime.press(KeyEvent.KEYCODE_DEL)
        assertEquals("", ime.text)
    }
}
