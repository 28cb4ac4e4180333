/*
 * A NumberContainer whose prefix list comes from the database's common words. Each word becomes a
 * Prefix with the word as label and the text as what is typed.
 */
package cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer

import android.annotation.SuppressLint
import android.content.Context
import app.persona.remote.KeyboardModeManager
import cc.dralavo.qinkey.ui.component.keyborad.database.DataBaseKT
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.InputView

/** The nine-key pinyin keyboard; its key -12 holds the list of common words. */
@SuppressLint("ViewConstructor")
class T9TextContainer(context: Context, inputView: InputView) : NumberContainer(
    context, inputView, KeyboardModeManager.MASK_SKB_LAYOUT_T9_PINYIN,
    DataBaseKT.database.candidateDao().getAll().map { DataBaseKT.Prefix(it.word, it.text) }
) {
    /** Shows the keys again after the composition was dropped. */
    fun resetInput() {
        // Only refreshes. The word list was read at construction and is read again only when
        // KeyboardHolder.reset drops this page.
        refresh()
    }
}
