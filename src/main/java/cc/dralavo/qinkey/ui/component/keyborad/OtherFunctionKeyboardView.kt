/*
 * Shows a grid with a single entry that flips the game keyboard preference, and keeps that entry
 * in step with the stored value. attachService must run first, because it binds the layout, sets
 * up the grid and installs the click handler. A click writes the new value, rebinds the list, and
 * asks the enclosing CustomKeyboardView to update for the package last given to onPackageChanged.
 * registerEvents and unregisterEvents come as a pair to follow changes written elsewhere.
 * onKeyboardShown rebinds the list each time the keyboard appears.
 */
package cc.dralavo.qinkey.ui.component.keyborad

import android.content.Context
import android.content.SharedPreferences
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import app.persona.remote.MoreFunctionType
import app.persona.remote.PreferenceHub
import cc.dralavo.qinkey.databinding.OtherFunctionKeyboardBinding
import cc.dralavo.qinkey.ui.adapter.recyclerview.OtherFunctionKeyboardAdapter

/**
 * The old keyboard's "other function" page: the game keyboard switch, under the normal keyboard.
 */
class OtherFunctionKeyboardView(context: Context, attrs: AttributeSet?) : BaseKeyboardView(context, attrs) {

    private var binding: OtherFunctionKeyboardBinding? = null
    private val adapter = OtherFunctionKeyboardAdapter()
    /**
     * Empty until onPackageChanged is first called; a click before that passes it as it is.
     */
    private var currentPackageName = ""

    /**
     * A getter, not a cached value, so every access goes through PreferenceHub.instance again.
     */
    private val gameKeyboard get() = PreferenceHub.instance.chatSettings.gameKeyboard

    // A change of the switch made elsewhere (the app's settings) redraws the icon.
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == gameKeyboard.property.key) notifyAdapterChanged()
    }

    override fun attachService(service: CustomKeyboardIME) {
        mService = service
        binding = OtherFunctionKeyboardBinding.bind(this).apply {
            functionList.layoutManager = GridLayoutManager(context, 4)
            functionList.adapter = adapter
        }
        adapter.submitList(listOf(MoreFunctionType.Game))
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.getItem(position) == MoreFunctionType.Game) {
                // Flips the stored value, e.g. false becomes true, and the list is rebound right
                // after so the entry reflects it.
                gameKeyboard.value = !gameKeyboard.value
                notifyAdapterChanged()
                // The keyboard shows or hides the game popup for the field's app at once.
                (parent as? CustomKeyboardView)?.updateKeyboardVisibility(currentPackageName)
            }
        }
    }

    fun getGameKeyboardEnable(): Boolean = gameKeyboard.value

    /** Switches the game keyboard off (the popup's close button). */
    fun disableGameKeyboard() {
        gameKeyboard.value = false
        notifyAdapterChanged()
    }

    fun notifyAdapterChanged() {
        adapter.notifyDataSetChanged()
    }

    fun onPackageChanged(currentProcessPackageName: String) {
        currentPackageName = currentProcessPackageName
    }

    fun onKeyboardShown() {
        notifyAdapterChanged()
    }

    fun registerEvents() {
        gameKeyboard.property.sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    fun unregisterEvents() {
        gameKeyboard.property.sharedPreferences.unregisterOnSharedPreferenceChangeListener(preferenceListener)
    }
}
