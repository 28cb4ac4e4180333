/*
 * A stand-in for the Android Support Library's RecyclerView, which is not served here. The served
 * SmartRefreshLayout kernel (io.github.scwang90:refresh-layout-kernel) is built against the support
 * library; this bridges its references to the AndroidX class the support library became.
 */
package android.support.v7.widget;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    /**
     * Unlike the library, no AttributeSet constructors here.
     */
    public RecyclerView(android.content.Context context) {
        super(context);
    }
}
