/*
 * Shares a single video identified by a URL that is fixed at construction.
 */
package cc.torveria.android.brick.share.media

import app.persona.remote.ShareMediaType

/**
 * @Description: 分享视频
 */
class BrickShareVideo(val videoUrl: String) : BrickMediaObject() {
    /**
     * Always reports VIDEO.
     */
    override fun getMediaType(): ShareMediaType {
        return ShareMediaType.VIDEO
    }
}
