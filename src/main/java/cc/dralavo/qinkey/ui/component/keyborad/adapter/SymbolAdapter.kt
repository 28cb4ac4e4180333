/*
 * Shows a list of symbol or emoji strings as cells a fifth of the panel width wide and a third of
 * its height tall, and passes each tap's string and position to the supplied callback. A small
 * label under each cell is shown only for the Symbol view type, following the label mode read from
 * preferences. setItems stores the list without notifying the RecyclerView, so callers set items
 * before attaching the adapter, as SymbolPagerAdapter does.
 */
package cc.dralavo.qinkey.ui.component.keyborad.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.emoji2.widget.EmojiTextView
import androidx.recyclerview.widget.RecyclerView
import app.persona.remote.DensityUtil
import app.persona.remote.DisplayConfig
import app.core.common.util.FilterMode
import app.persona.remote.PreferenceHub
import app.persona.remote.SkinManager
import app.persona.remote.SymbolTextFormatter
import app.core.common.util.SymbolViewType
import cc.dralavo.qinkey.R
import com.google.android.flexbox.FlexboxLayoutManager

class SymbolAdapter(
    context: Context?,
    val viewType : SymbolViewType,
    val pagerIndex: Int,
    private val onClickSymbol: (symbols: String, index: Int) -> Unit,
) : RecyclerView.Adapter<SymbolAdapter.SymbolHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Null counts as empty, since getItemCount then reports 0.
     */
    private var items: List<String>? = null

    /**
     * Read once at construction; a settings change only affects adapters created afterwards.
     */
    private val filterMode: FilterMode =
        PreferenceHub.getInstance().settings().symbolLabelMode().get()

    fun setItems(items: List<String>?) {
        this.items = items
    }

    override fun getItemCount(): Int {
        return if (items != null) items!!.size else 0
    }

    override fun onBindViewHolder(holder: SymbolHolder, position: Int) {
        // Binding only happens when getItemCount is above 0, which requires a non-null list.
        val item = items!![position]
        holder.emojiText.text = item
        if (viewType == SymbolViewType.Symbol) {
            // None always hides the label, All shows it whenever the symbol has one, and OnlyUsed
            // shows it only on the first page (pagerIndex 0).
            when (filterMode) {
                FilterMode.None -> {
                    holder.textView.visibility = View.GONE
                }
                FilterMode.All -> {
                    val visibility = if(SymbolTextFormatter.hasLabel(item)) View.VISIBLE else View.GONE
                    holder.textView.visibility = visibility
                }
                FilterMode.OnlyUsed -> {
                    var visibility = View.GONE
                    if(pagerIndex == 0) {
                        visibility = if(SymbolTextFormatter.hasLabel(item)) View.VISIBLE else View.GONE
                    }
                    holder.textView.visibility = visibility
                }
            }
        } else {
            holder.textView.visibility = View.GONE
        }
        // The listener is replaced on every bind, so a recycled holder does not keep an earlier
        // row's click target.
        holder.emojiText.setOnClickListener {
            val realIndex = position
            onClickSymbol(items!![position], realIndex)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SymbolHolder {
        val view =
            inflater.inflate(R.layout.sdk_item_recyclerview_symbols_emoji, parent, false)
        return SymbolHolder(view)
    }


    inner class SymbolHolder(view: View) : RecyclerView.ViewHolder(view) {
        // 显示图文
        val emojiText: EmojiTextView
        val textView: TextView


        init {
            emojiText = view.findViewById(R.id.gv_item)
            emojiText.setTextColor(SkinManager.currentSkin.textColor)
            // Seventy percent of the keyboard key text size, converted from px because this setter
            // takes sp.
            emojiText.textSize = DensityUtil.pxToSp(DisplayConfig.getInstance().keyTextSize()) * 0.7f

            textView = view.findViewById(R.id.tv_Sdb)
            textView.setTextColor(SkinManager.currentSkin.textColor)
            // 设置item view大小
            val layoutParams = view.layoutParams as FlexboxLayoutManager.LayoutParams
            layoutParams.width = DisplayConfig.getInstance().panelWidth() / 5
            layoutParams.height = DisplayConfig.getInstance().panelHeight() / 3
        }
    }
}
