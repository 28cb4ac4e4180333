package cc.dralavo.qinkey.model

/**
 * Nullable, so null is a third case besides 0 and 1.
 */
data class CloseCSJModel(
        val close_csj: Int?// 0 开启穿山甲 1关闭穿山甲
)
