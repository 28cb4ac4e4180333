package cc.torveria.android.brick.share.media

/**
 * @Description: 小程序类型
 */
enum class MiniProgramType {
    //正式版
    RELEASE,
    //测试版
    TEST,
    //预览版
    PREVIEW
}
