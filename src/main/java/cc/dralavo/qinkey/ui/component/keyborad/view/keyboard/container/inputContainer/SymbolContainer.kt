/*
 * A horizontal pager that snaps to one group per page, above a row of tabs. The tabs jump to a
 * group or return to the keyboard. The pager has no adapter until resetSymbols builds one, so that
 * call is needed before anything shows. A tapped symbol is added to DataBaseKT's recent list and
 * passed to the InputView as text.
 */
package cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.core.common.util.SymbolViewType
import app.persona.remote.KeyResultType
import app.persona.remote.KeyboardModeManager
import app.persona.remote.SkinManager
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.ui.component.keyborad.adapter.SymbolPagerAdapter
import cc.dralavo.qinkey.ui.component.keyborad.database.DataBaseKT
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.InputView
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.KeyboardHolder

/**
 * The symbols page: one page per group (recently used, Chinese and English punctuation, emoji)
 * with a tab row; a tapped symbol is typed and the page stays open until "返回".
 */
@SuppressLint("ViewConstructor")
class SymbolContainer(context: Context, inputView: InputView) : BaseContainer(context, inputView) {
    /**
     * linkedMapOf keeps insertion order, so page i matches tab i of names. The first group's key
     * is a drawable id; the others are 1 to 3.
     */
    private val groups: Map<Int, List<String>> = linkedMapOf(
        R.drawable.icon_emojibar_recents to emptyList(),
        1 to "，。？！、：；“”‘’（）《》【】…—～·".map { it.toString() },
        2 to ",.?!:;\"'()<>[]{}@#\$%&*-+=/\\_|~^".map { it.toString() },
        3 to listOf("😀", "😂", "🥰", "😘", "😭", "😡", "👍", "👏", "🙏", "💪", "❤️", "🎉", "🌹", "🤔", "😴"),
    )
    private val names = listOf("最近", "中文", "英文", "表情")
    private val pager = RecyclerView(context)
    private val tabs = LinearLayout(context)

    init {
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        pager.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(pager)
        // Pager weight 1 against tabs weight 0.2 gives the tab row 0.2 / 1.2, about a sixth of the
        // height.
        column.addView(pager, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        tabs.orientation = LinearLayout.HORIZONTAL
        names.forEachIndexed { i, name -> tabs.addView(tab(name) { pager.scrollToPosition(i) }, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)) }
        // Goes back to the page of the current layout, which KeyboardHolder builds or reuses.
        tabs.addView(tab("返回") { KeyboardHolder.instance.switchLayout(KeyboardModeManager.skbLayout) }, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        column.addView(tabs, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 0.2f))
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private fun tab(text: String, onClick: () -> Unit) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        // The color is read once when the tab is made, so a later skin change does not recolor the
        // tabs.
        setTextColor(SkinManager.currentSkin.keyTextColor)
        setOnClickListener { onClick() }
    }

    private fun onSymbol(symbol: String, index: Int) {
        // The first code point decides the kind. 😀 (0x1F600) is above 0x2FFF and outside
        // 0x3000..0xFFEF, so it counts as emoji. ， (0xFF0C) and , (0x2C) count as symbols.
        DataBaseKT.getDatabase().recentDao().insert(symbol, symbol.codePointAt(0) > 0x2FFF && symbol.codePointAt(0) !in 0x3000..0xFFEF)
        inputView.onKeyResult(KeyResultType.Text to symbol)
    }

    /** Shows the groups again, from the first one. */
    fun resetSymbols() {
        pager.adapter = SymbolPagerAdapter(context, groups, SymbolViewType.Symbol, ::onSymbol)
        // Opens on index 1, the second group.
        pager.scrollToPosition(1)
    }
}
