package cc.dralavo.qinkey.ui.component.keyborad

/** Caches the keyboard's woman-flag list the way [ManFlagCollector] caches the man-flag list. */
internal class WomanFlagCollector(view: NormalKeyboardView) :
        ManFlagCollector(view, { NormalKeyboardView.getWomanFlagList(view) }, "USE_WOMAN_FLAG")
