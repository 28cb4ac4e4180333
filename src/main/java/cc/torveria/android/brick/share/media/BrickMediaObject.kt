package cc.torveria.android.brick.share.media

import app.persona.remote.ShareMediaType

/**
 * @Description: 媒体类型抽象类
 */
abstract class BrickMediaObject {

    /**
     * 标题
     */
    var title: String? = null
    /**
     * 描述
     */
    var description: String? = null

    /**
     * 缩略图
     */
    var thumb: BrickShareImage? = null

    /**
     * 媒体类型
     */
    abstract fun getMediaType(): ShareMediaType
}
