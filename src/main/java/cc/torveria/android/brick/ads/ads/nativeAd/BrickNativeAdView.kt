/*
 * FrameLayout holding an adView that must be assigned before it is read; the nativeAd constructor
 * just chains to the context one.
 */
package cc.torveria.android.brick.ads.ads.nativeAd

import android.content.Context
import android.view.View
import android.widget.FrameLayout


class BrickNativeAdView : FrameLayout {
    lateinit var adView: View

    constructor(context: Context) : super(context){

    }

    constructor(context: Context, nativeAd: BrickNativeAd ) : this(context){

    }

}
