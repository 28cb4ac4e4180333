/*
 * All calls share one Gson. With type arguments, fromJson reads a generic type: fromJson(s,
 * List::class.java, String::class.java) reads List<String>. fromJsonList is the List-only
 * shortcut.
 */
package app.persona.remote

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Gson reading and writing. An empty string or a failed parse reads as null.
 */
object JsonHelper {
    private val gson = Gson()

    fun <T> fromJson(str: String?, clazz: Class<T>, vararg typeArguments: Class<*>): T? {
        if (str.isNullOrEmpty()) return null
        return try {
            val type = if (typeArguments.isEmpty()) clazz else TypeToken.getParameterized(clazz, *typeArguments).type
            gson.fromJson<T>(str, type)
        } catch (e: Exception) {
            // Any exception yields null, not only a syntax error, so a caller cannot tell bad JSON
            // from a missing value.
            null
        }
    }

    fun <T> fromJsonList(str: String?, clazz: Class<T>): List<T>? {
        if (str.isNullOrEmpty()) return null
        return try {
            gson.fromJson<List<T>>(str, TypeToken.getParameterized(List::class.java, clazz).type)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * null is written as an empty string, which fromJson reads back as null.
     */
    fun toJson(ob: Any?): String = if (ob == null) "" else gson.toJson(ob)
}
