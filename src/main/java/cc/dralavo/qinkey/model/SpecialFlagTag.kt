/*
 * Has the same shape as SpecialFlagHobby: a nullable id and name, compared by value.
 */
package cc.dralavo.qinkey.model

data class SpecialFlagTag(
    val id: Int?,
    val name: String?
)
