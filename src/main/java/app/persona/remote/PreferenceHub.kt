/*
 * Holds the app's SharedPreferences-backed settings as three groups of typed preferences and
 * passes each key change on to the listeners of the matching item. Each group joins a provider
 * list during construction. The single listener attached by init looks the changed key up in each
 * provider's items. The companion keeps one hub, created by init, and reading instance before init
 * triggers settings init.
 */
package app.persona.remote

import android.content.SharedPreferences
import app.core.common.util.FilterMode

class PreferenceHub(private val preferences: SharedPreferences) {

    /**
     * Declared before the groups below because register adds to this list during construction;
     * moving it after them would leave it unset when they register.
     */
    private val providers = ArrayList<ItemRegistry>()

    val inputSettings = register(InputSettings())
    val keySettings = register(KeySettings())
    val chatSettings = register(ChatSettings())

    /**
     * Kept in a field because SharedPreferences holds registered listeners weakly, so a lambda
     * passed inline could be collected and stop receiving changes.
     */
    private val preferenceListener: SharedPreferences.OnSharedPreferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { preferences, s -> onPreferenceChanged(preferences, s) }

    fun <T : ItemRegistry> register(provider: T): T {
        createProvider { provider }
        return provider
    }

    /**
     * Builds the provider from this hub's preferences and appends it to the notification list.
     * register passes a factory that ignores the argument and returns the group it already built.
     */
    fun createProvider(providerF: (SharedPreferences) -> ItemRegistry): ItemRegistry {
        return providerF(preferences).also { providers.add(it) }
    }

    inner class InputSettings : PreferenceGroup(preferences) {
        val inputMethod = stringPreference("input_method_pinyin_mode_rime", "t9_pinyin")
        val inputMode = intPreference("input_default_method_mode", 0x6000)
        val languageMode = intPreference("normal_input_last_mode", 0x2011)
        val rimeDictVersion = intPreference("rime_dict_data_version", 0)
        val pinyinMode get() = inputMethod
        val keyboardMode get() = inputMode
        val secondaryKeyboardMode get() = languageMode
        val versionSettings = VersionSettings()

        inner class VersionSettings {
            var version: Int
                get() = rimeDictVersion.value
                set(value) { rimeDictVersion.value = value }
        }

        val keyboardHeightRatio = floatPreference("keyboard_height_ratio", 0.285f)
        val candidatesHeightRatio = floatPreference("candidates_height_ratio", 0.060f)
    }
    inner class KeySettings : PreferenceGroup(preferences) {
        val chineseAssociation = booleanPreference("chinese_association_enable", true)
        val autoSpace = booleanPreference("abc_space_auto_enable", true)
        val emojiInput = booleanPreference("emoji_input_enable", false)
        val symbolPairing = booleanPreference("symbol_pair_input_enable", true)
        val candidateSize = intPreference("candidate_size_input_setting", 10)

        val longPressTimeout = intPreference("long_press_timeout", 400)
        val spaceSwipeMoveCursor = booleanPreference("space_swipe_move_cursor", true)

        val halfWidthSymbols = codecPreference("half_width_symbols_tips", HalfWidthScope, HalfWidthScope.All)
        val boldFont = booleanPreference("keyboard_font_bold_enable", true)

        val flatStyle = booleanPreference("key_border", true)
        val cornerRadius = intPreference("key_radius", 20)
        val keyMarginX = intPreference("keyboard_key_margin_x", 10)
        val keyMarginY = intPreference("keyboard_key_margin_y", 20)
        val softKeyFlag = booleanPreference("soft_key_flag_enable", true)
        val selectionCandidate = booleanPreference("selection_candidate_enable", true)
        val symbolLabelMode = codecPreference("symbol_label_mode", FilterMode, FilterMode.OnlyUsed)


    }
    inner class ChatSettings : PreferenceGroup(preferences) {
        var skinIndex = intPreference("keyboard_skin_position", 0)
        var gameKeyboardEnabled = booleanPreference("is_game_keyboard_enable", true)
        var deepThink = intPreference("chat_model_consider_more", 0)
        var multipleReply = intPreference("chat_model_multiple_reply", 1)
        val gameKeyboard get() = gameKeyboardEnabled
        val chatModel get() = deepThink
    }

    fun settings(): KeySettings = keySettings

    /**
     * A key that no provider holds as an item is ignored. A key present in several providers
     * notifies each of them.
     */
    private fun onPreferenceChanged(preferences: SharedPreferences, s: String) {
        providers.forEach { provider -> provider.items[s]?.notifyListeners() }
    }

    companion object {
        private var current: PreferenceHub? = null

        /**
         * Same as reading instance. When no hub exists yet, that read runs settings init and then
         * expects current to be set, throwing NullPointerException otherwise.
         */
        fun getInstance(): PreferenceHub = instance

        /**
         * The first use before init (e.g. the input method started on its own) runs the keyboard's
         * settings init with the application context.
         */
        @get:JvmName("instance")
        val instance: PreferenceHub
            get() = current ?: run { AppInitializer.initSettings(AppInitializer.getAppContext()); current!! }

        /**
         * A second call is ignored, so the listener is registered once and the first preferences
         * win. The listener is attached after current is set because instance reads current.
         */
        fun init(preferences: SharedPreferences) {
            if (current != null) return
            current = PreferenceHub(preferences)
            preferences.registerOnSharedPreferenceChangeListener(instance.preferenceListener)
        }
    }
}
