/*
 * Groups one role's id and name with its types; isSelect is declared outside the constructor, so
 * equals and hashCode ignore it.
 */
package cc.dralavo.qinkey.model

data class GameKeyboardDataModel(
        val role_id: Int?,//角色ID
        val role_name: String?,//角色名称
        val type: List<GameKeyboardDataModelType>?
) {
    var isSelect = false
}
