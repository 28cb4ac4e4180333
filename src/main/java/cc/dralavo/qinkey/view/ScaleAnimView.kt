package cc.dralavo.qinkey.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class ScaleAnimView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {
    var animator: ObjectAnimator? = null
    override fun onDetachedFromWindow() {
        // Cancelled on detach so a running animator stops driving this removed view.
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }
}
