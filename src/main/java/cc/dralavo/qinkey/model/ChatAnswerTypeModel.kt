package cc.dralavo.qinkey.model

/**
 * Not a data class, so equality is by reference; hot, type and is_hot can change.
 */
class ChatAnswerTypeModel(
        val id: String?,//id
        val name: String?,//类型名称
        val introduction: String?,//类型介绍
        val img_path: String?,//类型图标
        var hot: Int?,//大师参与人数
        val remark: String?,//用户称呼
        val hot_label: String?,//标签
        var type: Int?,//体质
        var is_hot: Int?, //是否收藏
        val is_vip: Int?,//是否是VIP专享
        val cover_path: String?,//封面图
        val tag_img_path: String?//标签图
) {

    /**
     * Kept out of the constructor, so it starts false on every instance.
     */
    var isLoading: Boolean = false

    var isSelect: Boolean = false


}
