package cc.torveria.android.guiyin.model

/**
 * 用户信息
 */
class GuiyinUserInfo(
    val user_id: String
) {
}
