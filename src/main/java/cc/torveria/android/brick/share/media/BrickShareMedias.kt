/*
 * Carries several images and video URLs in one share, and either list may be null.
 */
package cc.torveria.android.brick.share.media

import app.persona.remote.ShareMediaType

/**
 * @Description: 分享多个图片/视频
 */
class BrickShareMedias(
    val imagesUrls: List<BrickShareImage>? = null,
    val videoUrls: List<String>? = null
) : BrickMediaObject() {

    /**
     * Always reports MEDIAS, whichever of the two lists are filled.
     */
    override fun getMediaType(): ShareMediaType {
        return ShareMediaType.MEDIAS
    }
}
