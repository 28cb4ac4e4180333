/*
 * Holds the current EditorInfo and hands it to EmojiCompat once the library is set up and loaded.
 * init must run first, or isEnabled stays false.
 */
package cc.dralavo.qinkey.ui.component.keyborad.data.emojicon

import android.content.Context
import android.view.inputmethod.EditorInfo
import androidx.emoji2.text.EmojiCompat

/**
 * Emoji support of the keyboard: keeps the editor being typed into and whether its app can show
 * newer emoji through EmojiCompat.
 */
object YuyanEmojiCompat {
    /** The editor of the current input, null before the first one. */
    var editorInfo: EditorInfo? = null
        private set

    private var enabled = false

    fun init(context: Context) {
        // Read only here, so a later configuration of EmojiCompat is not seen until init runs
        // again.
        enabled = EmojiCompat.isConfigured()
    }

    fun prepare(editorInfo: EditorInfo) {
        this.editorInfo = editorInfo
        if (enabled && EmojiCompat.get().loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            EmojiCompat.get().updateEditorInfo(editorInfo)
        }
    }

    fun isEnabled(): Boolean = enabled
}
