/*
 * Fills a RecyclerView with symbol strings from a fixed array, each passed through
 * SymbolTextFormatter.format into an EmojiTextView.
 */
package cc.dralavo.qinkey.ui.component.keyborad.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.emoji2.widget.EmojiTextView
import androidx.recyclerview.widget.RecyclerView
import app.persona.remote.SkinManager
import app.persona.remote.SymbolTextFormatter
import cc.dralavo.qinkey.R

class PrefixAdapter(context: Context?, private val mDatas: Array<String>) :
    RecyclerView.Adapter<PrefixAdapter.SymbolTypeHolder>() {
    private val inflater = LayoutInflater.from(context)
    /**
     * The skin's key text color is read once when the adapter is built, so a later skin change
     * does not reach this adapter's rows.
     */
    private val textColor = SkinManager.currentSkin.keyTextColor

    override fun onBindViewHolder(holder: SymbolTypeHolder, position: Int) {
        holder.textView.text = SymbolTextFormatter.format(mDatas[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SymbolTypeHolder {
        return SymbolTypeHolder(
            inflater.inflate(
                R.layout.sdk_item_list_alpha_symbol_noraml,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = mDatas.size

    /**
     * The color is applied when a holder is created, not on each bind, because it is the same for
     * every row.
     */
    inner class SymbolTypeHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView =
            (view.findViewById<EmojiTextView>(android.R.id.text1)).apply { setTextColor(textColor) }
    }
}
