/*
 * Holds the sound and vibrate switches in memory and writes both to preferences on save.
 */
package app.persona.remote

import android.content.Context

/**
 * 声音、震动开关配置，持久化到 SharedPreferences
 */
object SoundVibrateSettings {
    const val PY_CONF_KEY_SOUND_KEY = "Sound"
    const val PY_CONF_VIBRATE_KEY = "Vibrate"
    /**
     * Both switches start off, and the setters change only this in-memory copy until save is
     * called.
     */
    private var vibrateEnabled = false
    private var soundEnabled = false

    fun isSoundEnabled(): Boolean = soundEnabled

    fun isVibrateEnabled(): Boolean = vibrateEnabled

    fun setSoundEnabled(enabled: Boolean) {
        soundEnabled = enabled
    }

    fun setVibrateEnabled(enabled: Boolean) {
        vibrateEnabled = enabled
    }

    /**
     * 将两个开关写入 SharedPreferences
     */
    fun save(context: Context) {
        val prefs = PrefsHelper.getPrefs(context)
        val edit = prefs.edit()
        edit.putBoolean(PY_CONF_VIBRATE_KEY, vibrateEnabled)
        edit.putBoolean(PY_CONF_KEY_SOUND_KEY, soundEnabled)
        // commit writes synchronously on the calling thread rather than in the background.
        edit.commit()
    }
}
