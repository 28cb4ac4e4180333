/*
 * Holds a level and looks up the key binding whose keyCode equals it, using that binding's label
 * and a cached icon, or else the base class's defaults. setEntries must run before any lookup,
 * label or icon call.
 */
package app.persona.remote

import android.graphics.drawable.Drawable
import java.util.Objects

class LevelItem(level: Int) : LevelItemBase() {

    private var entries: List<KeyBinding>? = null

    init {
        super.setInitialLevel(level)
    }

    fun updateLevel(level: Int): Boolean {
        if (super.getLevel() == level) return false
        super.setLevel(level)

        return true
    }

    fun findCurrentEntry(): KeyBinding? {
        val level = super.getLevel()
        // Entries must be non-null here; if several bindings share a keyCode, the first one wins.
        return entries!!.firstOrNull { entry ->
            entry.keyCode == level
        }
    }

    fun setEntries(entries: List<KeyBinding>?){
        this.entries = entries
    }

    override fun getIcon(): Drawable? {
        // Icons are cached under the hash of category and level.
        return if (findCurrentEntry() != null) {
            IconCache.getIcons()[Objects.hash(super.getCategory(), super.getLevel())] as Drawable?
        } else {
            super.getIcon()
        }
    }

    override fun getLabel(): String? {
        return findCurrentEntry()?.keyLabel ?: super.getDefaultLabel()
    }
}
