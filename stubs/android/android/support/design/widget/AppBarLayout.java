/*
 * A stand-in for the Android Support Library's AppBarLayout, which is not served here. The served
 * SmartRefreshLayout kernel (io.github.scwang90:refresh-layout-kernel) is built against the support
 * library; this bridges its references to the AndroidX class the support library became.
 */
package android.support.design.widget;

public class AppBarLayout extends com.google.android.material.appbar.AppBarLayout {
    /**
     * This stub has only the Context constructor; the support library's AppBarLayout also takes an
     * AttributeSet.
     */
    public AppBarLayout(android.content.Context context) {
        super(context);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        super.addOnOffsetChangedListener(listener);
    }

    public void removeOnOffsetChangedListener(OnOffsetChangedListener listener) {
        super.removeOnOffsetChangedListener(listener);
    }

    public interface OnOffsetChangedListener extends com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener {
    }
}
