/*
 * Each typed factory builds a PreferenceProperty over the group's SharedPreferences, registers it,
 * and returns an Item. The Item reads and writes through that property on every access, so it
 * never caches a value.
 */
package app.persona.remote

import android.content.SharedPreferences

/**
 * A group of typed preferences, each kept in this registry under its key (PreferenceHub's
 * settings groups).
 */
abstract class PreferenceGroup(val sharedPreferences: SharedPreferences) : ItemRegistry() {

    /** A typed view of one stored preference. */
    class Item<T : Any>(val property: PreferenceProperty) {
        /**
         * The cast is unchecked: if an Item's T differs from what readValue returns, a
         * ClassCastException is thrown where the value is used.
         */
        @Suppress("UNCHECKED_CAST")
        var value: T
            get() = property.readValue() as T
            set(value) = property.writeValue(value)

        fun get(): T = value

        fun set(value: T) {
            this.value = value
        }

        /** Lets callers write either `item.value` or `item().get()`. */
        operator fun invoke(): Item<T> = this

        fun addChangeListener(listener: PreferenceProperty.Listener) = property.addListener(listener)
    }

    private fun <T : Any> item(property: PreferenceProperty): Item<T> {
        // Registration happens before the Item exists, so every factory call registers its
        // property even if the Item is then discarded.
        property.register()
        return Item(property)
    }

    fun intPreference(key: String, defaultValue: Int): Item<Int> =
        item(PreferenceProperty.IntPreference(sharedPreferences, key, defaultValue))

    fun floatPreference(key: String, defaultValue: Float): Item<Float> =
        item(PreferenceProperty.FloatPreference(sharedPreferences, key, defaultValue))

    fun booleanPreference(key: String, defaultValue: Boolean): Item<Boolean> =
        item(PreferenceProperty.BooleanPreference(sharedPreferences, key, defaultValue))

    fun stringPreference(key: String, defaultValue: String): Item<String> =
        item(PreferenceProperty.StringPreference(sharedPreferences, key, defaultValue))

    /**
     * T is not checked against the codec, so the caller must pick a defaultValue and a codec of
     * one type.
     */
    fun <T : Any> codecPreference(key: String, codec: PreferenceProperty.Codec, defaultValue: T): Item<T> =
        item(PreferenceProperty.CodecPreference(sharedPreferences, key, defaultValue, codec))
}
