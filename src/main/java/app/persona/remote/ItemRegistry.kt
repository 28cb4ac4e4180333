package app.persona.remote

/**
 * Keeps registered items by their key, in insertion order.
 */
abstract class ItemRegistry {
    /**
     * mutableMapOf keeps insertion order.
     */
    val items = mutableMapOf<String, PreferenceProperty>()

    /**
     * A repeated key replaces the earlier item but keeps its first position.
     */
    fun PreferenceProperty.register() {
        items[key] = this
    }
}
