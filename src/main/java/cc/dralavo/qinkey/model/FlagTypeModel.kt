/*
 * Describes one flag type by id, name and image, and adds a mutable selection flag that starts
 * false.
 */
package cc.dralavo.qinkey.model

/**
 * 幡的类型分类
 */
class FlagTypeModel(
    val id: String?,
    val name: String?,
    val img_path: String?
) {
    var isSelect = false
}
