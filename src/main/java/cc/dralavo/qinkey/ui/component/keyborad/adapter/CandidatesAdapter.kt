/*
 * Supplies candidate texts from CandidateManager to a RecyclerView and passes taps to
 * itemClickListener with the tapped position. Color and text size are applied once per holder,
 * when it is created. Each bind sets only the text and the click handler.
 */
package cc.dralavo.qinkey.ui.component.keyborad.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.emoji2.widget.EmojiTextView
import androidx.recyclerview.widget.RecyclerView
import cc.dralavo.qinkey.R
import app.persona.remote.CandidateManager
import app.persona.remote.DensityUtil
import app.persona.remote.DisplayConfig
import app.persona.remote.OnItemClickListener
import app.persona.remote.SkinManager

// 候选列表适配器（支持换肤功能）
class CandidatesAdapter(context: Context) : RecyclerView.Adapter<CandidatesAdapter.SymbolHolder>() {

    private val inflater: LayoutInflater // 布局加载器
    var itemClickListener: OnItemClickListener? = null // 项目点击监听器
    /**
     * Captured when the adapter is constructed, so a later skin change reaches this adapter only
     * through a new instance.
     */
    private val textColor: Int = SkinManager.currentSkin.textColor // 当前皮肤的文本颜色
    /**
     * Zero until loadTextSize runs in init. Each holder reads it in its own init.
     */
    private var textSize: Int = 0 // 文本大小

    init {
        this.inflater = LayoutInflater.from(context)
        loadTextSize()
    }

    /**
     * The count comes from CandidateManager rather than from a held list, so the adapter must be
     * notified after the candidates change.
     */
    override fun getItemCount(): Int = CandidateManager.candidateCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SymbolHolder {
        val view = inflater.inflate(R.layout.sdk_item_recyclerview_candidates, parent, false)
        return SymbolHolder(view)
    }

    override fun onBindViewHolder(holder: SymbolHolder, position: Int) {
        holder.textView.text = CandidateManager.getCandidates()[position].text
        holder.textView.setOnClickListener {
            itemClickListener?.onItemClick(this@CandidatesAdapter, it, position)
        }
    }

    // 内部类：CandidatesAdapter 的 ViewHolder
    inner class SymbolHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: EmojiTextView = view.findViewById(R.id.gv_item) // 从布局中找到对应的 TextView

        init {
            textView.setTextColor(textColor)
            textView.textSize = DensityUtil.scaleTextSize(textSize).toFloat()
        }
    }

    // 加载文本大小
    fun loadTextSize() {
        textSize = DisplayConfig.getInstance().getCandidateTextSize() // 获取当前显示配置的文本大小
    }
}
