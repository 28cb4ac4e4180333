/*
 * Converts between JSON and objects with one shared gson instance. fromJson returns null for empty
 * text, and also when parsing throws, after printing the stack trace.
 */
package app.persona.remote

import app.persona.remote.Gson
import com.google.gson.reflect.TypeToken

object JsonConverter {
    private val gson = Gson()

    fun fromJson(str: String, mClass: Class<*>): Any? {
        if (str.isEmpty()) return null
        return try {
            val type = TypeToken.getParameterized(mClass).type
            gson.fromJson(str, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun toJson(ob: Any?): String {
        return gson.toJson(ob)
    }

}
