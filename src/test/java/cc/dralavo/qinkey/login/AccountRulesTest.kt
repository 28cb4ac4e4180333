/*
 * Drives the rename dialog on a bare Robolectric activity: a whitespace-only name must raise a
 * toast, keep the dialog open and never reach the callback, and a real name typed afterwards into
 * the same dialog must then reach the callback exactly once.
 */
package cc.dralavo.qinkey.login

import android.app.Activity
import android.view.View
import android.widget.EditText
import app.persona.remote.AlterNameDialog
import cc.dralavo.qinkey.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The account centre's rename rule (B5): a blank name is refused and the dialog stays. */
@RunWith(RobolectricTestRunner::class)
class AccountRulesTest {
    @Test
    fun renameDialog_refusesABlankName() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val names = mutableListOf<String>()
        // The callback only appends to names, so the list records every accepted name in order and
        // stays empty while input is refused.
        val dialog = AlterNameDialog(activity) { names += it }.apply { show() }
        // Two spaces rather than an empty string, so the refusal has to cover input that is blank
        // only once whitespace is ignored.
        dialog.findViewById<EditText>(R.id.edt_content).setText("  ")
        dialog.findViewById<View>(R.id.btn_sure).performClick()
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast())
        // The dialog stays showing after a refusal, which is why the second attempt below can
        // reuse the same edit text and button.
        assertTrue(dialog.isShowing && names.isEmpty())
        dialog.findViewById<EditText>(R.id.edt_content).setText("小明")
        dialog.findViewById<View>(R.id.btn_sure).performClick()
        assertEquals(listOf("小明"), names)
    }
}
