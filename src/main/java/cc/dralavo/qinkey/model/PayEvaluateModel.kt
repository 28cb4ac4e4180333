/*
 * Nullable review entry (head, user name, content, package name, career) in a data class compared
 * by value.
 */
package cc.dralavo.qinkey.model

data class PayEvaluateModel(
    val head: String?,
    val user_name: String?,
    val content: String?,
    val package_name: String?,
    val career: String?,
)
