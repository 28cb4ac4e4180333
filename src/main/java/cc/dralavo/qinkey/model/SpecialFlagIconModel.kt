/*
 * Wraps one head string; the selection flag in the body stays outside equals and copy.
 */
package cc.dralavo.qinkey.model

data class SpecialFlagIconModel constructor(
    val head: String?
) {
    var isSelect: Boolean = false
}
