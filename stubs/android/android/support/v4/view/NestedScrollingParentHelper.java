/*
 * A stand-in for the Android Support Library's NestedScrollingParentHelper, which is not served here. The served
 * SmartRefreshLayout kernel (io.github.scwang90:refresh-layout-kernel) is built against the support
 * library; this bridges its references to the AndroidX class the support library became.
 */
package android.support.v4.view;

public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {
    public NestedScrollingParentHelper(android.view.ViewGroup viewGroup) {
        super(viewGroup);
    }
}
