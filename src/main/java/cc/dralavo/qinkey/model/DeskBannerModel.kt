package cc.dralavo.qinkey.model

/**
 * 首页-Banner轮播
 */
data class DeskBannerModel(
        val img: String?,

        val type: Int?// 路由类型@param 1 静态页面 2 H5页面
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore path.
     */
    var path: String = ""
}
