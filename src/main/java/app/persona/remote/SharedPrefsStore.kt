package app.persona.remote

import android.content.SharedPreferences

/**
 * 基于 SharedPreferences 的字符串键值存储。
 */
object SharedPrefsStore {

    /** 延迟初始化的 SharedPreferences，首次访问时触发 */
    private val sharedPreferences: SharedPreferences by lazy(SharedPrefsProvider)

    /**
     * 读取指定 key 的字符串值。
     *
     * @param key  SharedPreferences 键名
     * @return 键对应的字符串值，键不存在时返回空字符串
     */
    fun getPref(key: String): String {
        // getString() 可能返回 null，用 ?: "" 做非空兜底
        return sharedPreferences.getString(key, "") ?: ""
    }

    /**
     * 写入指定 key 的字符串值。
     *
     * @param key   SharedPreferences 键名
     * @param value 要存储的字符串值
     */
    fun putPref(key: String, value: String) {
        val editor = sharedPreferences.edit()
        editor.putString(key, value)
        // apply() updates memory at once and writes to disk in the background, so a following
        // getPref sees the value.
        editor.apply()
    }
}
