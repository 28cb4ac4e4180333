/*
 * A singleton created on first access that derives keyboard, candidates-bar and text sizes from
 * the system display metrics and the ratio settings in PreferenceHub. Every size is cached in
 * fields. refresh runs once at creation and must be called again after the screen changes. The
 * text sizes are fractions of the candidates-bar height. skbHeight adds the navigation-bar inset
 * stored by setNavigationBarHeight.
 */
package app.persona.remote

import android.content.res.Resources

/**
 * Sizes of the keyboard window, worked out from the screen and the keyboard height settings.
 */
class DisplayConfig private constructor() {
    /** The screen size and the key margins, as parts of the key grid. */
    class ScreenInfo(val width: Int, val height: Int) {
        fun screenWidth(): Int = width

        /**
         * keyMarginX is stored in thousandths, so a value of 50 gives 0.05.
         */
        fun scaleWidth(): Float = PreferenceHub.instance.keySettings.keyMarginX.value / 1000f

        fun scaleHeight(): Float = PreferenceHub.instance.keySettings.keyMarginY.value / 1000f
    }

    private var screen = ScreenInfo(0, 0)
    private var navigationBarHeight = 0

    var keyboardWidth = 0
        private set
    var keyboardHeight = 0
        private set
    var candidatesHeight = 0
        private set

    init {
        refresh()
    }

    /** Reads the screen size again, e.g. after a rotation. */
    fun refresh() {
        val metrics = Resources.getSystem().displayMetrics
        screen = ScreenInfo(metrics.widthPixels, metrics.heightPixels)
        // The keyboard height follows the screen height's share, so landscape is not too tall.
        val base = metrics.heightPixels
        val settings = PreferenceHub.instance.inputSettings
        keyboardWidth = metrics.widthPixels
        // The height is capped at half the screen. On a 2000 px screen, ratio 0.35 keeps 700 px,
        // while ratio 0.6 would give 1200, cut to 1000.
        keyboardHeight = minOf((base * settings.keyboardHeightRatio.value).toInt(), metrics.heightPixels / 2)
        candidatesHeight = (base * settings.candidatesHeightRatio.value).toInt()
    }

    fun screenInfo(): ScreenInfo = screen

    fun setNavigationBarHeight(height: Int) {
        navigationBarHeight = height
    }

    val bottomInset: Int get() = navigationBarHeight
    val skbPaddingBottom: Int get() = 0
    val skbWidth: Int get() = keyboardWidth
    /**
     * For example, 700 px of keys plus a 160 px bar plus a 90 px inset gives a 950 px window.
     */
    val skbHeight: Int get() = keyboardHeight + candidatesHeight + bottomInset

    /** Key text size in px. */
    val keyTextSize: Int get() = (candidatesHeight * 0.45f).toInt()
    /** Size of the small second label of a key, in px. */
    val labelTextSize: Int get() = (candidatesHeight * 0.3f).toInt()

    fun keyTextSize(): Int = keyTextSize
    fun keyboardHeight(): Int = keyboardHeight
    /** The candidates bar above the keys. */
    fun extraHeight(): Int = candidatesHeight
    fun panelWidth(): Int = keyboardWidth
    fun panelHeight(): Int = keyboardHeight
    fun getPanelHeight(): Int = keyboardHeight
    /** Candidate text size in px. */
    fun getCandidateTextSize(): Int = (candidatesHeight * 0.4f).toInt()

    companion object {
        private var current: DisplayConfig? = null

        @get:JvmName("instance")
        val instance: DisplayConfig
            get() = current ?: DisplayConfig().also { current = it }

        fun getInstance(): DisplayConfig = instance
    }
}
