/*
 * decode matches the stored name exactly, case included, so an unknown name, for example after an
 * entry is renamed, decodes to null.
 */
package app.persona.remote

/** Where symbols are typed half width; stored by name. */
enum class HalfWidthScope {
    All, Chinese, None;

    companion object : PreferenceProperty.Codec {
        override fun decode(value: String): Any? = entries.firstOrNull { it.name == value }
    }
}
