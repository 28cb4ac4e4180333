/*
 * The map returned is the live, shared one: callers fill and read it directly, and entries stay
 * until someone removes them.
 */
package app.persona.remote

import android.graphics.drawable.Drawable

/** Key icons by Objects.hash(category, level); a key with no icon here shows its text. */
object IconCache {
    private val icons = HashMap<Int, Drawable>()

    @JvmStatic
    fun getIcons(): MutableMap<Int, Drawable> = icons
}
