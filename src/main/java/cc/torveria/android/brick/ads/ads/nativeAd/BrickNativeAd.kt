package cc.torveria.android.brick.ads.ads.nativeAd

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import cc.torveria.android.brick.ads.BrickAdFormat

/**
 * Each property is copied once from the builder. Setters are private, and later builder changes
 * never reach a built ad.
 */
open class BrickNativeAd(builder: Builder) {


    var format: BrickAdFormat?
        private set

    /**
     * The title of the [BrickNativeAd].
     */
    var title: String?
        private set

    /**
     * The advertiser of the [BrickNativeAd].
     */
    var advertiser: String?
        private set

    /**
     * The body text of the [BrickNativeAd].
     */
    var body: String?
        private set

    /**
     * The text that is presented on the call-to-action button of the [BrickNativeAd].
     */
    var callToAction: String?
        private set

    /**
     * The icon image of the [BrickNativeAd].
     */
    var icon: BrickNativeAdImage?
        private set

    /**
     * The main image of the [BrickNativeAd].
     */
    var mainImage: BrickNativeAdImage?
        private set

    /**
     * The `View` object for the icon in the [BrickNativeAd].
     */
    var iconView: View?
        private set

    /**
     * The `View` object for the options in the [BrickNativeAd].
     */
    var optionsView: View?
        private set

    /**
     * The `View` object for the main image in the [BrickNativeAd].
     */
    var mediaView: View?
        private set

    /**
     * The aspect ratio of the main image of the [BrickNativeAd].
     */
    var mediaContentAspectRatio = 0f
        /**
         * Defaults to 0 when the builder leaves it unset, so an unset ratio looks the same as an
         * explicit 0.
         */
        private set

    /**
     * The star rating
     */
    var starRating: Double? = null
        /**
         * Null when no rating was supplied, unlike the aspect ratio, which falls back to 0.
         */
        private set

    /**
     * Connects a [BrickNativeAd] to a native ad viewing UI component.
     *
     * @param container The view group that will represent this [BrickNativeAd].
     */
    open fun prepareForInteraction(container: ViewGroup): Boolean {
        // The base version binds nothing and always returns false. Subclasses that can bind to a
        // container must override it.
        return false
    }

    /**
     * Builds a BrickNativeAd
     */
    class Builder {
        /**
         * Every field is optional. An unset one stays null in the built ad, or 0 for the aspect
         * ratio.
         */
        var format: BrickAdFormat? = null
        var title: String? = null
        var advertiser: String? = null
        var body: String? = null
        var callToAction: String? = null
        var icon: BrickNativeAdImage? = null
        var mainImage: BrickNativeAdImage? = null
        var iconView: View? = null
        var optionsView: View? = null
        var mediaView: View? = null
        var mediaContentAspectRatio = 0f
        var starRating: Double? = null
    }

    /**
     * Holds a drawable, a uri, or neither. Each constructor sets at most one and leaves the other
     * null.
     */
    class BrickNativeAdImage {
        var drawable: Drawable? = null
        var uri: Uri? = null

        constructor() {}
        constructor(mDrawable: Drawable) : this() {
            this.drawable = mDrawable
        }

        constructor(mUri: Uri) : this() {
            this.uri = mUri
        }
    }

    /**
     * Runs after the property initializers above, so builder values replace the 0 and null
     * defaults. Properties without initializers get their only value here.
     */
    init {
        format = builder.format
        title = builder.title
        advertiser = builder.advertiser
        body = builder.body
        callToAction = builder.callToAction
        icon = builder.icon
        mainImage = builder.mainImage
        iconView = builder.iconView
        optionsView = builder.optionsView
        mediaView = builder.mediaView
        mediaContentAspectRatio = builder.mediaContentAspectRatio
        starRating = builder.starRating
    }
}
