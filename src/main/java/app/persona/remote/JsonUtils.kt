package app.persona.remote

import app.persona.remote.Gson
import com.google.gson.reflect.TypeToken

object JsonUtils {
    private val gson: Gson = Gson()

    /**
     * Returns null for an empty string or a failed parse.
     */
    fun fromJson(str: String, mClass: Class<*>): Any? {
        var ob: Any? = null
        if (str.isEmpty()) return null
        try {
            val jsonType = TypeToken.getParameterized(mClass).type
            ob = gson.fromJson<Any>(str, jsonType)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ob
    }

    fun toJson(ob: Any?): String {
        // A null object gives "".
        ob ?: return ""
        return gson.toJson(ob)
    }
}
