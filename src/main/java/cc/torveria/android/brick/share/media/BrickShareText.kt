/*
 * Shares plain text held in the read-only text property.
 */
package cc.torveria.android.brick.share.media

import app.persona.remote.ShareMediaType

/**
 * @Description: 分享文本
 */
class BrickShareText(val text: String) : BrickMediaObject() {
    /**
     * Reports TEXT for type-based routing.
     */
    override fun getMediaType(): ShareMediaType {
        return ShareMediaType.TEXT
    }
}
