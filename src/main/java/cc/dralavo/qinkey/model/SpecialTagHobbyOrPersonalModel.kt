/*
 * Holds one entry with image path, URL, sort order and deletion fields.
 */
package cc.dralavo.qinkey.model

data class SpecialTagHobbyOrPersonalModel(
    val created_at: String?,
    val id: Int?,
    val img_path: String?,
    val img_url: String?,
    val is_deleted: Int?,
    val name: String?,
    val sort: Int?,
    val updated_at: String?
){
    /**
     * Declared in the body, so equals, hashCode and copy ignore selection.
     */
    var isSelect: Boolean = false
}
