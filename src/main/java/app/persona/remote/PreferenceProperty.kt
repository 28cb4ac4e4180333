/*
 * Wraps one SharedPreferences key as a Kotlin delegated property, so reading or assigning the
 * delegating property calls readValue or writeValue. Typed subclasses store an Int, Float, Boolean
 * or String directly, and CodecPreference stores any value as a string through a Codec. When the
 * stored value cannot be read, each reader writes the default back and returns it. Writes do not
 * notify listeners, so a caller must call notifyListeners after a change.
 */
package app.persona.remote

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 基于委托属性的 SharedPreferences 抽象封装。
 * 子类通过 readValue/writeValue 实现具体类型的存取。
 */
abstract class PreferenceProperty(
    val sharedPreferences: SharedPreferences,
    val key: String,
    val defaultValue: Any
) : ReadWriteProperty<Any?, Any> {

    /**
     * Created on first use through lazy.
     */
    private val listeners: MutableSet<Listener> by lazy { ListenerSets.create() }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun notifyListeners() {
        // Returning early skips the readValue call when nobody is listening.
        if (listeners.isEmpty()) return
        // Read once and passed to every listener, so all listeners see the same value.
        val value = readValue()
        listeners.forEach { it.onValueChanged(key, value) }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any = readValue()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any) = writeValue(value)

    abstract fun readValue(): Any

    abstract fun writeValue(value: Any)

    fun interface Listener {
        fun onValueChanged(key: String, value: Any?)
    }

    class IntPreference(
        sharedPreferences: SharedPreferences,
        key: String,
        defaultValue: Int
    ) : PreferenceProperty(sharedPreferences, key, defaultValue) {
        /**
         * getInt throws ClassCastException when the key holds another type; the catch overwrites
         * the key with the default so later reads succeed.
         */
        override fun readValue(): Any = try {
            sharedPreferences.getInt(key, defaultValue as Int)
        } catch (_: Exception) {
            saveInt(defaultValue as Int)
            defaultValue
        }

        /**
         * A value that is not an Int throws ClassCastException here and is not stored.
         */
        override fun writeValue(value: Any) = saveInt(value as Int)

        fun saveInt(value: Int) {
            val editor = sharedPreferences.edit()
            editor.putInt(key, value)
            // apply() updates the in-memory map at once and writes to disk in the background.
            editor.apply()
        }
    }

    class FloatPreference(
        sharedPreferences: SharedPreferences,
        key: String,
        defaultValue: Float
    ) : PreferenceProperty(sharedPreferences, key, defaultValue) {
        override fun readValue(): Any = try {
            sharedPreferences.getFloat(key, (defaultValue as Number).toFloat())
        } catch (_: Exception) {
            saveFloat((defaultValue as Number).toFloat())
            (defaultValue as Number).toFloat()
        }

        /**
         * Accepts any Number, so assigning the Int 3 stores 3.0f.
         */
        override fun writeValue(value: Any) = saveFloat((value as Number).toFloat())

        fun saveFloat(value: Float) {
            val editor = sharedPreferences.edit()
            editor.putFloat(key, value)
            editor.apply()
        }
    }

    class BooleanPreference(
        sharedPreferences: SharedPreferences,
        key: String,
        defaultValue: Boolean
    ) : PreferenceProperty(sharedPreferences, key, defaultValue) {
        override fun readValue(): Any = try {
            sharedPreferences.getBoolean(key, defaultValue as Boolean)
        } catch (_: Exception) {
            saveBoolean(defaultValue as Boolean)
            defaultValue
        }

        override fun writeValue(value: Any) = saveBoolean(value as Boolean)

        fun saveBoolean(value: Boolean) {
            val editor = sharedPreferences.edit()
            editor.putBoolean(key, value)
            editor.apply()
        }
    }

    class StringPreference(
        sharedPreferences: SharedPreferences,
        key: String,
        defaultValue: String
    ) : PreferenceProperty(sharedPreferences, key, defaultValue) {
        override fun readValue(): Any = try {
            // Because the default is not null, a missing key returns a non-null default; a key
            // holding another type throws and is reset to the default.
            sharedPreferences.getString(key, defaultValue as String)!!
        } catch (_: Exception) {
            saveString(defaultValue as String)
            defaultValue
        }

        override fun writeValue(value: Any) = saveString(value as String)

        fun saveString(value: String) {
            val editor = sharedPreferences.edit()
            editor.putString(key, value)
            editor.apply()
        }
    }

    class CodecPreference(
        sharedPreferences: SharedPreferences,
        key: String,
        defaultValue: Any,
        private val codec: Codec
    ) : PreferenceProperty(sharedPreferences, key, defaultValue) {
        override fun readValue(): Any = try {
            // A missing key, or a decode result of null, returns the default without writing; only
            // a thrown exception rewrites the key.
            sharedPreferences.getString(key, null)?.let { codec.decode(it) } ?: defaultValue
        } catch (_: Exception) {
            writeValue(defaultValue)
            defaultValue
        }

        override fun writeValue(value: Any) {
            val editor = sharedPreferences.edit()
            editor.putString(key, codec.encode(value))
            editor.apply()
        }
    }

    interface Codec {
        /**
         * By default encoding uses toString(), so decode must accept whatever text that produces
         * for the stored value.
         */
        fun encode(x: Any): String = x.toString()

        fun decode(value: String): Any?
    }

}
