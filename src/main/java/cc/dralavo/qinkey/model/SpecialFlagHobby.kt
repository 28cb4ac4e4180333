/*
 * Pairs a nullable integer id with a nullable name, both compared by value.
 */
package cc.dralavo.qinkey.model

data class SpecialFlagHobby(
    val id: Int?,
    val name: String?
)
