/*
 * Wraps an image to share, held either as an in-memory bitmap or as a URL depending on which
 * secondary constructor built it, while the other source stays null.
 */
package cc.torveria.android.brick.share.media

import android.graphics.Bitmap
import app.persona.remote.ShareMediaType

/**
 * @Description: 分享图片
 */
class BrickShareImage() : BrickMediaObject() {

    /**
     * 图片bitmap
     */
    private var mBitmap: Bitmap? = null

    /**
     * 图片地址
     */
    private var mImageUrl: String? = null

    /**
     * Both secondary constructors set this to JPEG, and only the no-argument constructor leaves it
     * null.
     */
    var compressFormat: Bitmap.CompressFormat? = null

    /**
     * constructor with bitmap
     * @param bitmap 图片bitmap
     */
    constructor(bitmap: Bitmap) : this() {
        this.compressFormat = Bitmap.CompressFormat.JPEG
        mBitmap = bitmap
    }

    /**
     * constructor with image url
     * @param imageUrl 图片地址
     */
    constructor(imageUrl: String) : this() {
        this.compressFormat = Bitmap.CompressFormat.JPEG
        mImageUrl = imageUrl
    }

    /**
     * Returns null when the object was built from a URL.
     */
    fun getImageBitmap(): Bitmap? = mBitmap

    /**
     * Returns null when the object was built from a bitmap.
     */
    fun getImageUrl(): String? = mImageUrl

    override fun getMediaType(): ShareMediaType {
        return ShareMediaType.IMAGE
    }

}
