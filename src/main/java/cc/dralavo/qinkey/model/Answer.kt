/*
 * Holds one answer's content and avatar, both of which may be null.
 */
package cc.dralavo.qinkey.model

data class Answer(
        val content: String?,//回答内容
        val head: String?//头像
)
