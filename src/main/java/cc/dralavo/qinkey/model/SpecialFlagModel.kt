/*
 * Groups one profile's fields, with hobbies and tags held both as typed lists and as plain
 * strings; every property is nullable.
 */
package cc.dralavo.qinkey.model

data class SpecialFlagModel(
    val career: String?,
    val created_at: String?,
    val hobby_list: List<SpecialFlagHobby>?,
    val hobbys: String?,
    val id: Int?,
    val img_head: String?,
    val name: String?,
    val call: String?,
    val sex: Int?,
    val tag_list: List<SpecialFlagTag>?,
    val tags: String?,
    val updated_at: String?,
    val user_id: Int?,
    val show_keyboard: Int?
)
