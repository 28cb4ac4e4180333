/*
 * Builds one page per map entry, in the map's key iteration order. Each page holds a nested
 * RecyclerView laid out as a wrapping flexbox row of SymbolAdapter cells. A page keyed by the
 * recents drawable shows recent emojis or recent symbols from the database, depending on the view
 * type, and falls back to another group's list when there are none. Every bind creates a fresh
 * layout manager and SymbolAdapter, passing the page position on so the first-page label rule can
 * apply.
 */
package cc.dralavo.qinkey.ui.component.keyborad.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.common.util.SymbolViewType
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.ui.component.keyborad.data.emojicon.YuyanEmojiCompat
import cc.dralavo.qinkey.ui.component.keyborad.database.DataBaseKT
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.manager.CustomFlexboxLayoutManager

/**
 * 图文表情分组数据适配器
 *
 */
class SymbolPagerAdapter(
    val context: Context,
    val mDatas: Map<Int, List<String>>,
    private val viewType: SymbolViewType,
    val onClickSymbol: (symbols: String, index: Int) -> Unit,
) : RecyclerView.Adapter<SymbolPagerAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The map's iteration order decides which group each page position shows.
        val key = mDatas.keys.toList()[position]
        val data = when {
            key == R.drawable.icon_emojibar_recents -> {
                when {
                    viewType != SymbolViewType.Symbol -> {
                        // With no recent emojis, the fallback is the group at key index 2 when
                        // YuyanEmojiCompat is enabled, else index 1; keys [recents, A, B] give B
                        // when enabled and A otherwise.
                        val list = DataBaseKT.getDatabase().recentDao().getRecentEmojis().map { it.symbol }
                            .takeIf { it.isNotEmpty() } ?: run {
                            val index = if (YuyanEmojiCompat.isEnabled()) 2 else 1
                            mDatas[mDatas.keys.toList()[index]]
                        }
                        list
                    }

                    else -> {
                        // With no recent symbols, the fallback is the group at the second key.
                        val list = DataBaseKT.getDatabase().recentDao().getRecentSymbols().map { it.symbol }
                            .takeIf { it.isNotEmpty() } ?: run {
                            mDatas[mDatas.keys.toList()[1]]
                        }
                        list
                    }
                }
            }

            else -> mDatas[key]
        }
        // Row direction with wrapping and start justification fills cells left to right and starts
        // a new row when one is full.
        val layoutManager = CustomFlexboxLayoutManager(context)
        layoutManager.flexDirection = com.google.android.flexbox.FlexDirection.ROW
        layoutManager.flexWrap = com.google.android.flexbox.FlexWrap.WRAP
        layoutManager.justifyContent = com.google.android.flexbox.JustifyContent.FLEX_START
        holder.recyclerView.layoutManager = layoutManager
        // The page position becomes pagerIndex, which SymbolAdapter checks against 0 in OnlyUsed
        // label mode.
        val adapter = SymbolAdapter(context, viewType, position, onClickSymbol)
        adapter.setItems(data)
        holder.recyclerView.adapter = adapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.sdk_item_pager_symbols_emoji, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val recyclerView: RecyclerView =
            view.findViewById(R.id.emojiGroupRv)
    }
}
