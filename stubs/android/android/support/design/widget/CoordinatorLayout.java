/*
 * A stand-in for the Android Support Library's CoordinatorLayout, which is not served here. The served
 * SmartRefreshLayout kernel (io.github.scwang90:refresh-layout-kernel) is built against the support
 * library; this bridges its references to the AndroidX class the support library became.
 */
package android.support.design.widget;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    /**
     * Unlike the library, no AttributeSet constructors here.
     */
    public CoordinatorLayout(android.content.Context context) {
        super(context);
    }
}
