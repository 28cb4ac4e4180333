/*
 * Shares a web page link whose URL is fixed at construction and opened when the user taps the
 * shared message.
 */
package cc.torveria.android.brick.share.media

import app.persona.remote.ShareMediaType

/**
 * @Description: 网页类型分享(URL分享)
 */
class BrickShareWebLink(
    /**
     * 跳转地址(用于用户点击该信息时跳转的页面)
     */
    val webPageUrl: String
) : BrickMediaObject() {

    /**
     * Reports WEBPAGE for type-based routing.
     */
    override fun getMediaType(): ShareMediaType {
        return ShareMediaType.WEBPAGE
    }
}
