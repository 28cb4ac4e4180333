/*
 * All helpers open the same private file through the application context, so any Context works and
 * none is retained. Writes use apply(), which updates memory at once and saves to disk in the
 * background.
 */
package app.persona.remote

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value settings, one SharedPreferences file. A missing key reads as the default.
 */
object PrefsHelper {
    private const val FILE_NAME = "qinkey"

    fun getPrefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    fun getBoolean(context: Context, key: String, default: Boolean = false): Boolean = getPrefs(context).getBoolean(key, default)

    fun putBoolean(context: Context, key: String, value: Boolean) = getPrefs(context).edit().putBoolean(key, value).apply()

    fun getInt(context: Context, key: String, default: Int = 0): Int = getPrefs(context).getInt(key, default)

    fun putInt(context: Context, key: String, value: Int) = getPrefs(context).edit().putInt(key, value).apply()

    fun saveInt(context: Context, key: String, value: Int) = putInt(context, key, value)

    /**
     * The elvis guard turns a null from getString into the default, so callers always get a
     * non-null String.
     */
    fun getString(context: Context, key: String, default: String = ""): String = getPrefs(context).getString(key, default) ?: default

    fun putString(context: Context, key: String, value: String) = getPrefs(context).edit().putString(key, value).apply()
}
