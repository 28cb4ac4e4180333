/*
 * Nullable content and head in a data class, which gives value equality and copy.
 */
package cc.dralavo.qinkey.model

data class Question(
    val content: String?,
    val head: String?,
)
