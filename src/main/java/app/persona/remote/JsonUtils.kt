/*
 * Wraps one shared Gson instance for converting between JSON text and objects, returning null or
 * an empty string instead of throwing.
 */
package app.persona.remote

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object JsonUtils {
    private val gson: Gson = Gson()

    fun <T> fromJson(str: String, mClass: Class<T>, vararg typeArguments: Type): T? {
        var ob: T? = null
        if (str.isEmpty()) return null
        try {
            // getParameterized builds generic types, so List::class.java with User::class.java
            // gives List<User>. Parse errors are printed and leave the result null.
            val jsonType = TypeToken.getParameterized(mClass, *typeArguments).type
            ob = gson.fromJson<T>(str, jsonType)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ob
    }

    fun toJson(ob: Any?): String {
        ob ?: return ""
        return gson.toJson(ob)
    }
}
