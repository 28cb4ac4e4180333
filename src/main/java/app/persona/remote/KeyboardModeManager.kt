/*
 * Keeps the keyboard's input mode as one packed integer and reads layout, language and case out of
 * its bit fields. updateEditorInfo turns an editor's input type and IME options into a mode and an
 * enter-key code. switchMode, restoreQinKeyMode and applyChatType change the mode on key presses
 * or chat requests, then call KeyboardHolder.switchLayout with skbLayout. Every mode change goes
 * through setMode, which picks the engine and saves the mode unless secureInput is set. For that
 * reason secureInput has to be set before setMode is called.
 */
package app.persona.remote

import android.text.InputType
import android.view.inputmethod.EditorInfo

import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.KeyboardHolder
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer.QinKeyChatContainer

/**
 * Single Source of Truth for input mode state.
 */
object KeyboardModeManager {

    // bit15~bit8: layout (0x10 qwerty pinyin, 0x20 t9 pinyin, 0x40 qwerty abc, 0x50 number, 0x60 qinKey)
    // bit7~bit4: 1:chinese 2:english
    // bit3~bit0: english case
    const val MASK_SKB_LAYOUT = 0xFF00;
    const val MASK_SKB_LAYOUT_QWERTY_PINYIN = 0x1000;
    const val MASK_SKB_LAYOUT_T9_PINYIN = 0x2000;
    const val MASK_SKB_LAYOUT_QWERTY_ABC = 0x4000;
    const val MASK_SKB_LAYOUT_NUMBER = 0x5000;
    const val MASK_SKB_LAYOUT_QINKEY = 0x6000;

    /**
     * Each mode joins the three fields: 0x1011 is the qwerty pinyin layout 0x1000 plus Chinese
     * 0x10 plus case bit 0x01. MODE_NUMBER and MODE_QIN_KEY have language nibble 0, so they count
     * as neither Chinese nor English.
     */
    const val MODE_QWERTY_CHINESE = 0x1011;
    const val MODE_T9_CHINESE = 0x2011;
    const val MODE_NUMBER = 0x5000;
    const val MODE_QIN_KEY = 0x6000;

    private const val MASK_LANGUAGE = 0xF0;
    const val MASK_LANGUAGE_CN = 0x10;
    private const val MASK_LANGUAGE_EN = 0x20;

    private const val MASK_CASE_LOWER = 0x0;
    const val MASK_CASE_UPPER = 0x01;
    private const val MASK_CASE = 0xF;

    /**
     * Both English modes use the qwerty abc layout 0x4000 with language 0x20 and differ only in
     * the case nibble.
     */
    private const val MODE_SKB_ENGLISH_LOWER = 0x4020;
    private const val MODE_SKB_ENGLISH_UPPER = 0x4021;

    /**
     * Zero means no mode was chosen, and both updateEditorInfo and switchMode skip setMode when
     * they get it.
     */
    private const val MODE_UNSET = 0x0;

    const val USER_DEF_KEYCODE_SHIFT_1 = -1;
    const val USER_DEF_KEYCODE_LANG_2  = -2;
    const val USER_DEF_KEYCODE_SYMBOL_3 = -3;
    const val USER_DEF_KEYCODE_NUMBER_5 = -5;
    const val USER_DEF_KEYCODE_RETURN_6 = -6;
    const val USER_DEF_KEYCODE_CURSOR_7 = -7;
    const val USER_DEF_KEYCODE_LEFT_SYMBOL_12 = -12;
    const val USER_DEF_KEYCODE_LEFT_COMMA_13 = -13;
    const val USER_DEF_KEYCODE_LEFT_PERIOD_14 = -14;

    /**
     * The starting value is read from the saved input-mode preference the first time the object is
     * used.
     */
    var mode = PreferenceHub.instance.inputSettings.inputMode().get()
        private set
    /**
     * Only updateEditorInfo sets this flag, to true for email and password fields, and it stays
     * set until the next updateEditorInfo call clears it.
     */
    var secureInput = false
    val state = ImeState()

    fun isSecureInput(): Boolean = secureInput

    fun getDefaultChineseMode(): Int {
        val method = PreferenceHub.instance.inputSettings.inputMethod().get();
        return if (method == "t9_pinyin") MODE_T9_CHINESE else MODE_QWERTY_CHINESE;
    }

    val skbLayout: Int
        get() = mode and MASK_SKB_LAYOUT

    fun isChineseMode(): Boolean = (mode and MASK_LANGUAGE) == MASK_LANGUAGE_CN

    /**
     * This is an exact comparison of the low 16 bits, so only 0x2011 matches.
     */
    fun isT9Chinese(): Boolean = (mode and 0xFFFF) == MODE_T9_CHINESE

    fun isEnglishMode(): Boolean = (mode and MASK_LANGUAGE) == MASK_LANGUAGE_EN

    fun isEnglishLower(): Boolean = (mode and 0xFFFF) == MODE_SKB_ENGLISH_LOWER

    fun isEnglishUpper(): Boolean = (mode and 0xFFFF) == MODE_SKB_ENGLISH_UPPER

    fun isNumberMode(): Boolean = (mode and MASK_SKB_LAYOUT) == MASK_SKB_LAYOUT_NUMBER

    fun isQinKeyMode(): Boolean = (mode and MASK_SKB_LAYOUT) == MASK_SKB_LAYOUT_QINKEY

    fun updateEditorInfo(editorInfo: EditorInfo) {
        secureInput = false
        var newMode = 0
        when (editorInfo.inputType and InputType.TYPE_MASK_CLASS) {
            InputType.TYPE_CLASS_NUMBER, InputType.TYPE_CLASS_PHONE, InputType.TYPE_CLASS_DATETIME -> {
                newMode = MODE_NUMBER
            }
            InputType.TYPE_CLASS_TEXT -> {
                val variation = editorInfo.inputType and InputType.TYPE_MASK_VARIATION
                if (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    || variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                    || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) {
                    newMode = MODE_SKB_ENGLISH_LOWER
                    secureInput = true
                } else {
                    newMode = PreferenceHub.instance.inputSettings.inputMode().get()
                }
            }
        }
        // enter key action: 1 search, 2 send, 3 next, 4 done, 0 none
        state.enterAction = when (editorInfo.imeOptions and
            (EditorInfo.IME_MASK_ACTION or EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
            EditorInfo.IME_ACTION_SEARCH -> 1
            EditorInfo.IME_ACTION_SEND -> 2
            EditorInfo.IME_ACTION_NEXT -> {
                // Next gives 0 only when the flag bits equal exactly the multi-line flag; if other
                // flags are set too, it still gives 3.
                if ((editorInfo.inputType and InputType.TYPE_MASK_FLAGS) != InputType.TYPE_TEXT_FLAG_MULTI_LINE) 3 else 0
            }
            EditorInfo.IME_ACTION_DONE -> 4
            else -> 0
        }
        // Classes other than number, phone, datetime and text leave newMode at MODE_UNSET, so the
        // current mode is kept. An unchanged mode is set again, so that at start the engine follows
        // the mode read back from the saved setting.
        if (newMode != MODE_UNSET) {
            setMode(newMode)
        }
    }

    fun setMode(newMode: Int) {
        mode = newMode
        if (isEnglishMode()) {
            // The low nibble becomes the case, so 0x4021 gives 1 and 0x4020 gives 0.
            state.caseMask = mode and MASK_CASE
            ImeEngine.instance.selectEngine("english")
        } else {
            ImeEngine.instance.selectEngine(PreferenceHub.instance.inputSettings.inputMethod().get())
        }
        // Number mode is never saved. The language preference keeps only Chinese or English modes,
        // so switching back with RETURN or restoreQinKeyMode returns to the last text language.
        if (!secureInput && (isChineseMode() || isEnglishMode() || isQinKeyMode())) {
            PreferenceHub.instance.inputSettings.inputMode().set(mode)
        }
        if (!secureInput && (isChineseMode() || isEnglishMode())) {
            PreferenceHub.instance.inputSettings.languageMode().set(mode)
        }
    }

    fun switchMode(key: Int) {
        // The result starts as English lower. Shift gives upper only from lower, so upper or any
        // other mode goes to lower. LANG from mode 0x1011 (already Chinese) gives 0x4020, and from
        // a non-Chinese mode it gives the default Chinese mode.
        var newMode = MODE_SKB_ENGLISH_LOWER
        if (USER_DEF_KEYCODE_SHIFT_1 == key) {
            if (MODE_SKB_ENGLISH_LOWER == mode) {
                newMode = MODE_SKB_ENGLISH_UPPER
            }
        } else if (USER_DEF_KEYCODE_LANG_2 == key) {
            if (!isChineseMode()) {
                newMode = getDefaultChineseMode()
            }
        } else if (USER_DEF_KEYCODE_NUMBER_5 == key) {
            newMode = MODE_NUMBER
        } else if (USER_DEF_KEYCODE_RETURN_6 == key) {
            newMode = PreferenceHub.instance.inputSettings.languageMode().get()
        } else {
            newMode = MODE_UNSET
        }
        // An unknown key yields MODE_UNSET and nothing changes; a result equal to the current mode
        // also skips setMode and the layout switch.
        if (newMode != mode && newMode != MODE_UNSET) {
            setMode(newMode)
            KeyboardHolder.instance.switchLayout(skbLayout)
        }
    }

    fun restoreQinKeyMode() {
        // This acts only while in QinKey mode and brings back the saved language mode.
        if (mode == MODE_QIN_KEY) {
            setMode(PreferenceHub.instance.inputSettings.languageMode().get())
            KeyboardHolder.instance.switchLayout(skbLayout)
        }
    }

    /**
     * Stores the given layout as the language mode and selects the configured engine again, but
     * leaves mode itself unchanged.
     */
    fun saveLastLayout(layout: Int) {
        ImeEngine.instance.selectEngine(PreferenceHub.instance.inputSettings.inputMethod().get())
        PreferenceHub.instance.inputSettings.languageMode().set(layout)
    }

    /**
     * Enters QinKey mode and switches layout only if not already there, then hands the flag type
     * to the current container; a null container skips that step.
     */
    fun applyChatType(type: PersonalFlagType) {
        if (mode != MODE_QIN_KEY) {
            setMode(MODE_QIN_KEY)
            KeyboardHolder.instance.switchLayout(skbLayout)
        }
        (KeyboardHolder.instance.currentContainer as QinKeyChatContainer?)?.switchFlagType(type)
    }

    /**
     * Holds values taken from the mode and the editor: the case nibble and the enter-key code,
     * where 0 is none, 1 search, 2 send, 3 next and 4 done.
     */
    class ImeState {
        var caseMask = 0
        var enterAction = 0
    }
}
