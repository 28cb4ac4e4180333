/*
 * Types into the harness's EditText by touching keys, covering several cases: pinyin composition
 * and committing, T9, shift, English spacing, password fields and the T9 side list. Each test
 * builds its own harness, so the saved mode comes from the constructor. The exception is the
 * restart test, which builds two harnesses in a row.
 */
package cc.dralavo.qinkey.keyboard

import android.text.InputType
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import app.persona.remote.CandidateManager
import app.persona.remote.ImeEngine
import app.persona.remote.KeyboardModeManager
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.KeyboardHolder
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The input method types into another app's field through its own keys. */
@RunWith(RobolectricTestRunner::class)
class ImeTypingTest {
    @Test
    fun pinyinKeysComposeAndSpaceCommitsTheFirstCandidate() {
        val ime = ImeHarness(KeyboardModeManager.MODE_QWERTY_CHINESE)
        // Letters only compose: the pinyin shows in `displayComment`, and nothing reaches the
        // field yet.
        ime.press(KeyEvent.KEYCODE_N)
        ime.press(KeyEvent.KEYCODE_I)
        assertEquals("ni", CandidateManager.displayComment)
        assertEquals("", ime.text)
        // Space commits the first candidate, "你", and empties the candidate list.
        ime.press(KeyEvent.KEYCODE_SPACE)
        assertEquals("你", ime.text)
        assertTrue(CandidateManager.isCandidateListEmpty())
    }

    @Test
    fun spaceAndDeleteOnAnEmptyCompositionActOnTheField() {
        val ime = ImeHarness(KeyboardModeManager.MODE_QWERTY_CHINESE)
        // Delete on an empty field with no composition leaves the field empty.
        ime.press(KeyEvent.KEYCODE_DEL)
        assertEquals("", ime.text)
        // With no composition, space is typed as a plain space; the next delete removes it.
        ime.press(KeyEvent.KEYCODE_SPACE)
        assertEquals(" ", ime.text)
        ime.press(KeyEvent.KEYCODE_DEL)
        assertEquals("", ime.text)
    }

    @Test
    fun t9KeysShowTheirLetters() {
        val ime = ImeHarness(KeyboardModeManager.MODE_T9_CHINESE)
        // Looks each key up by its code and compares the three labels in order.
        assertEquals(listOf("分词", "ABC", "重输"), listOf(75, KeyEvent.KEYCODE_2, 28).map { ime.keyboard.softKeyboard.findItemById(it)!!.text })
    }

    @Test
    fun theSavedT9MethodTypesAsT9AfterARestart() {
        // The first harness saves the T9 mode and the "t9_pinyin" method.
        ImeHarness(KeyboardModeManager.MODE_T9_CHINESE)
        // A new process: the saved mode is read back, the engine starts on its default method.
        ImeEngine.selectEngine("pinyin")
        // The second harness must read the saved method back; otherwise 4-2-6 would not give "好".
        val ime = ImeHarness(KeyboardModeManager.MODE_T9_CHINESE)
        listOf(KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_SPACE).forEach(ime::press)
        assertEquals("好", ime.text)
    }

    @Test
    fun shiftTypesCapitals() {
        val ime = ImeHarness(KeyboardModeManager.MODE_QWERTY_CHINESE)
        // The language key comes first, then shift, so the following letters come out as capitals.
        listOf(KeyboardModeManager.USER_DEF_KEYCODE_LANG_2, KeyboardModeManager.USER_DEF_KEYCODE_SHIFT_1, KeyEvent.KEYCODE_O, KeyEvent.KEYCODE_K).forEach(ime::press)
        assertEquals("OK", ime.text)
    }

    @Test
    fun englishWordsAreSpacedOut() {
        val ime = ImeHarness(KeyboardModeManager.MODE_QWERTY_CHINESE)
        ime.press(KeyboardModeManager.USER_DEF_KEYCODE_LANG_2)
        "see you ".forEach { ime.press(if (it == ' ') KeyEvent.KEYCODE_SPACE else KeyEvent.KEYCODE_A + (it - 'a')) }
        // Spaces stay exactly as typed, with nothing inserted or removed between the words.
        assertEquals("see you ", ime.text)
    }

    @Test
    fun aPasswordFieldLeavesTheSavedChineseModeAsItWas() {
        val ime = ImeHarness(KeyboardModeManager.MODE_QWERTY_CHINESE)
        // A password field shows the lowercase English keyboard.
        ime.service.onStartInputView(EditorInfo().apply { inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD }, false)
        assertTrue(KeyboardModeManager.isEnglishLower())
        // The next ordinary field returns to Chinese, so the password mode was never saved.
        ime.service.onStartInputView(EditorInfo().apply { inputType = InputType.TYPE_CLASS_TEXT }, false)
        assertTrue(KeyboardModeManager.isChineseMode())
    }

    @Test
    fun t9SideListTypesItsWord() {
        val ime = ImeHarness(KeyboardModeManager.MODE_T9_CHINESE)
        // The search is limited to the current container; its first side-list entry types the
        // full-width comma.
        ime.tap(ime.find(SwipeRecyclerView::class.java, KeyboardHolder.instance.currentContainer!!)!!, 0)
        assertEquals("，", ime.text)
    }
}
