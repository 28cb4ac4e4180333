/*
 * Makes a flexbox-laid-out RecyclerView behave like an endless loop. Whenever scrolling settles
 * near either end, the layout manager jumps back toward the middle of the adapter's items, so the
 * user can keep scrolling in both directions.
 */
package cc.dralavo.qinkey.view.autoRecycler

import android.util.Log

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayoutManager

class CycleFlexManager protected constructor(): FlexboxLayoutManager(null){
    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)


    }
    // RecyclerView 滚动状态变化时调用
    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            val firstVisibleItem = findFirstVisibleItemPosition()
            val lastVisibleItem =findLastCompletelyVisibleItemPosition()
            Log.e("TEST", "findFirstVisibleItemPosition" + firstVisibleItem)
            Log.e("TEST", "findLastVisibleItemPosition" + lastVisibleItem)
            // With 100 items, a last fully visible position of 97 passes the check (97 > 95), so
            // the list jumps to 97 - 50 + 1 = 48.
            if (lastVisibleItem > itemCount-5 ){
                var childconut =lastVisibleItem - getItemCount()/2
                Log.e("TEST", "childconut" + childconut)
                scrollToPosition(childconut+1)
            }


            // Reaching the very first item jumps forward; with 100 items that is 0 + 50 - 1 = 49.
            // On a short list both checks can hold at once, and this jump is then the one issued
            // last.
            if (firstVisibleItem ==0 ) {
                var childconut = firstVisibleItem+ getItemCount()/2
                Log.e("TEST", "childconut" + childconut)

                scrollToPosition(childconut-1)
            }



        }
    }
}
