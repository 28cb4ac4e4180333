/*
 * Binds CandidateManager's candidates into a bar, colors one entry with the skin's highlight color
 * and passes taps to itemClickListener. Callers set activeCandidateIndex and then call refresh,
 * which rebinds every item so the highlight moves. The default color and text size are applied
 * when each holder is created.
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

// 候选词栏适配器
class CandidatesBarAdapter(context: Context) : RecyclerView.Adapter<CandidatesBarAdapter.SymbolHolder>() {

    private val inflater: LayoutInflater // 布局加载器
    var itemClickListener: OnItemClickListener? = null // 候选词项目点击监听器
    /**
     * One-based: 0 highlights nothing, and a value of 3 highlights position 2.
     */
    var activeCandidateIndex = 0 // 当前活跃的候选词索引

    init {
        inflater = LayoutInflater.from(context)
    }

    // 刷新适配器数据
    fun refresh() {
        notifyDataSetChanged()
    }

    // 绑定 ViewHolder 数据
    override fun onBindViewHolder(holder: SymbolHolder, position: Int) {
        // When the candidate list is empty, the holder is returned untouched and keeps whatever
        // text and color it last had.
        if (CandidateManager.isCandidateListEmpty()) return

        // 设置候选词显示文本
        holder.textView.text = CandidateManager.getCandidates()[position].text

        // 设置文本颜色，如果是当前活跃的候选词，则使用高亮颜色
        val color = if (activeCandidateIndex - 1 == position) {
            SkinManager.currentSkin.highlightTextColor
        } else {
            SkinManager.currentSkin.textColor
        }
        holder.textView.setTextColor(color)

        // 设置点击事件监听器
        itemClickListener?.let { listener ->
            holder.textView.setOnClickListener {
                listener.onItemClick(this@CandidatesBarAdapter, it, position)
            }
        }
    }

    // 获取数据项数量
    override fun getItemCount(): Int = CandidateManager.candidateCount

    // 创建 ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SymbolHolder {
        val view = inflater.inflate(R.layout.sdk_item_recyclerview_candidates_bar, parent, false)
        return SymbolHolder(view)
    }

    // 内部类：CandidatesBarAdapter 的 ViewHolder
    inner class SymbolHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: EmojiTextView = view.findViewById(R.id.gv_item) // 从布局中找到对应的 TextView

        init {
            textView.setTextColor(SkinManager.currentSkin.textColor)
            textView.textSize = DensityUtil.scaleTextSize(DisplayConfig.getInstance().getCandidateTextSize()).toFloat()
        }
    }
}
