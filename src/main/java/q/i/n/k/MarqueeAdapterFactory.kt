/*
 * Builds one single-line TextView per MarqueeModel, so each notice scrolls as its own row.
 */
package q.i.n.k

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import cc.dralavo.qinkey.model.MarqueeModel
import com.gongwen.marqueen.MarqueeFactory

/**
 * The old chat page's marquee rows: one line of text per notice.
 */
class MarqueeAdapterFactory(context: Context) : MarqueeFactory<TextView, MarqueeModel>(context) {

    override fun generateMarqueeItemView(data: MarqueeModel): TextView = TextView(mContext).apply {
        // A null content shows as an empty row, and end ellipsis cuts long text to one line.
        text = data.content ?: ""
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }
}
