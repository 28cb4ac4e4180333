/*
 * Preference value whose companion codec maps a stored name back to its constant.
 */
package app.core.common.util

import app.persona.remote.PreferenceProperty

/** Which symbol cells show their name: none, all, or only those on the recents page. */
enum class FilterMode {
    None,
    All,
    OnlyUsed;

    companion object : PreferenceProperty.Codec {
        /**
         * The match is exact and case-sensitive, so "all" decodes to null.
         */
        override fun decode(value: String): Any? = entries.firstOrNull { it.name == value }
    }
}
