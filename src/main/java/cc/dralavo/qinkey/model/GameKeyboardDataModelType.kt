/*
 * Pairs a type id with its name, as held in the type list of GameKeyboardDataModel.
 */
package cc.dralavo.qinkey.model

data class GameKeyboardDataModelType(
        val type_id: Int?,//类型ID
        val type_name: String?//类型名称
)
