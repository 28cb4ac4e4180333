/*
 * Holds a music share made of a required music URL plus optional metadata such as target URL,
 * lyrics, singer, album, genre, HD cover path and duration. The class is open, so subclasses may
 * add fields.
 */
package cc.torveria.android.brick.share.media

import app.persona.remote.ShareMediaType

/**
 * @Description: 音乐
 */
open class BrickShareMusic(
    /**
     * 音乐URL
     */
    val musicUrl: String
) : BrickMediaObject() {

    /**
     * 目标Url
     */
    var targetUrl: String? = null

    /**
     * 歌词
     */
    var songLyric: String? = null

    /**
     * 歌手名
     */
    var singerName: String? = null

    /**
     * 专辑名称
     */
    var albumName: String? = null

    /**
     * 音乐风格/音乐类型
     */
    var musicGenre: String? = null

    /**
     * 高清专辑封面
     */
    var hdAlbumThumbFilePath: String? = null

    /**
     * 歌曲时长
     */
    var duration: Int? = null

    /**
     * Reports MUSIC, and subclasses inherit this unless they override it.
     */
    override fun getMediaType(): ShareMediaType {
        return ShareMediaType.MUSIC
    }
}
