/*
 * Data class with a single nullable free_chat_number field, compared by value.
 */
package cc.dralavo.qinkey.model

data class NoLoginRemainChatCountModel(
    val free_chat_number: Int?,
)
