/*
 * A text view that shows CandidateManager's composing comment above the keys. It is hidden in
 * English mode or when there is nothing to show.
 */
package cc.dralavo.qinkey.ui.component.keyborad.view

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.persona.remote.CandidateManager
import app.persona.remote.KeyboardModeManager
import app.persona.remote.SkinManager

/** The spelling being composed, shown just above the keyboard (not in English mode). */
class ComposingView(context: Context) : AppCompatTextView(context) {
    init {
        visibility = View.GONE
        updateSkin()
    }

    fun refresh() {
        val text = if (KeyboardModeManager.isEnglishMode()) "" else CandidateManager.displayComment
        setText(text)
        // An empty string, including the English-mode case, makes the view GONE so it takes no
        // space.
        visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    fun updateSkin() {
        setTextColor(SkinManager.currentSkin.keyTextColor)
        setBackgroundColor(SkinManager.currentSkin.popupBackgroundColor)
    }
}
