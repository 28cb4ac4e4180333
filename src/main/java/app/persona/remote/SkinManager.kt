/*
 * Holds the current chat skin, chosen by index from a fixed two-entry list, and notifies
 * registered listeners each time the stored skin index changes. Until init runs, currentSkin stays
 * the default and preference changes are not followed.
 */
package app.persona.remote

object SkinManager {

    fun addListener(listener: SkinChangeListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: SkinChangeListener) {
        listeners.remove(listener)
    }

    val skinList: List<Theme> = listOf(
        SkinPresets.defaultSkin,
        SkinPresets.catSkin
    )

    @JvmField
    val listeners: MutableSet<SkinChangeListener> = ListenerSets.create()

    var currentSkin: Theme = SkinPresets.defaultSkin

    @JvmStatic
    fun setSkinByIndex(key: String, index: Int) {
        // The key is ignored; an index outside 0..1 throws, and listeners are notified even when
        // the skin is unchanged.
        currentSkin = skinList[index]
        listeners.forEach { listener ->
            listener.onChanged(currentSkin)
        }
    }

    fun init() {
        currentSkin =
            skinList[PreferenceHub.getInstance().chatSettings.skinIndex.get()]
        PreferenceHub.getInstance().chatSettings.skinIndex.addChangeListener { key, value ->
            setSkinByIndex(key, value as Int)
        }
    }

    fun interface SkinChangeListener {
        fun onChanged(theme: Theme)
    }
}
