// A stand-in for androidx.emoji2:emoji2-views' EmojiTextView, which the build does not serve: a
// plain AppCompatTextView (AppCompat already runs EmojiCompat on its text views).
package androidx.emoji2.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class EmojiTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr)
