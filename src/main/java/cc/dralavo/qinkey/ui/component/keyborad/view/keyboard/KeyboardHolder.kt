/*
 * A single shared holder that builds each keyboard page the first time it is needed and reuses it
 * afterwards. attach must run first: it records where pages go and which InputView they talk to. A
 * different InputView drops every cached page, since each page was built for the old view.
 * switchLayout turns a layout mask into a page type. switchContainer builds or reuses that page,
 * refreshes it and asks the parent to show it. clearContainers and reset drop pages so the next
 * switch rebuilds them.
 */
package cc.dralavo.qinkey.ui.component.keyborad.view.keyboard

import app.persona.remote.KeyboardModeManager
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer.BaseContainer
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer.CandidatesContainer
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer.InputViewParent
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer.NumberContainer
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer.QinKeyChatContainer
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer.QwertyContainer
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer.SymbolContainer
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer.T9TextContainer

/**
 * Keeps one container per keyboard page and shows the one the current mode needs in the input
 * view's keyboard area.
 */
class KeyboardHolder private constructor() {
    enum class ContainerType { QWERTY_PINYIN, T9_PINYIN, QWERTY_ABC, NUMBER, QINKEY, CANDIDATES, SYMBOL }

    private var parent: InputViewParent? = null
    private var inputView: InputView? = null
    /**
     * At most one container per type, kept until clearContainers or reset removes it.
     */
    private val containers = HashMap<ContainerType, BaseContainer>()

    /** The container on show, null before the first switch. */
    var currentContainer: BaseContainer? = null
        private set

    fun attach(parent: InputViewParent, inputView: InputView) {
        if (this.inputView !== inputView) clearContainers()
        this.parent = parent
        this.inputView = inputView
    }

    /** Drops every container, so each is built again (e.g. with a new skin or size). */
    fun clearContainers() {
        containers.clear()
        currentContainer = null
        // Also empties the parent, so no dropped page stays on screen.
        parent?.removeAllViews()
    }

    /** Drops the key containers, so their layouts are loaded again. */
    fun reset() {
        // Only these four are dropped. The QinKey, candidates and symbol pages stay, as do
        // currentContainer and any views already in the parent.
        listOf(ContainerType.QWERTY_PINYIN, ContainerType.T9_PINYIN, ContainerType.QWERTY_ABC, ContainerType.NUMBER)
            .forEach { containers.remove(it) }
    }

    /**
     * Unknown layouts map to QWERTY_PINYIN, as the pinyin QWERTY layout does. CANDIDATES and
     * SYMBOL are never returned, so those pages open only through switchContainer.
     */
    private fun typeOf(layout: Int): ContainerType = when (layout) {
        KeyboardModeManager.MASK_SKB_LAYOUT_T9_PINYIN -> ContainerType.T9_PINYIN
        KeyboardModeManager.MASK_SKB_LAYOUT_QWERTY_ABC -> ContainerType.QWERTY_ABC
        KeyboardModeManager.MASK_SKB_LAYOUT_NUMBER -> ContainerType.NUMBER
        KeyboardModeManager.MASK_SKB_LAYOUT_QINKEY -> ContainerType.QINKEY
        else -> ContainerType.QWERTY_PINYIN
    }

    /** Shows the page of a keyboard layout (KeyboardModeManager.skbLayout). */
    fun switchLayout(layout: Int) {
        switchContainer(typeOf(layout))
    }

    fun switchContainer(type: ContainerType) {
        // Before attach, switching does nothing and currentContainer stays as it was.
        val view = inputView ?: return
        val container = containers.getOrPut(type) {
            when (type) {
                // Pinyin and ABC share QwertyContainer but are separate instances, each built with
                // its own layout mask.
                ContainerType.QWERTY_PINYIN -> QwertyContainer(view.context, view, KeyboardModeManager.MASK_SKB_LAYOUT_QWERTY_PINYIN)
                ContainerType.QWERTY_ABC -> QwertyContainer(view.context, view, KeyboardModeManager.MASK_SKB_LAYOUT_QWERTY_ABC)
                ContainerType.T9_PINYIN -> T9TextContainer(view.context, view)
                ContainerType.NUMBER -> NumberContainer(view.context, view)
                ContainerType.QINKEY -> QinKeyChatContainer(view.context, view)
                ContainerType.CANDIDATES -> CandidatesContainer(view.context, view)
                ContainerType.SYMBOL -> SymbolContainer(view.context, view)
            }
        }
        // Refreshed on every switch, including when the page is reused.
        container.refresh()
        parent?.showChild(container)
        currentContainer = container
    }

    companion object {
        @get:JvmName("instance")
        val instance: KeyboardHolder by lazy { KeyboardHolder() }

        fun getInstance(): KeyboardHolder = instance
    }
}
