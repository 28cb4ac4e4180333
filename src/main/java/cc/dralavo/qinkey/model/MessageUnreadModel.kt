/*
 * Wraps one nullable unread count in a data class compared by value.
 */
package cc.dralavo.qinkey.model

data class MessageUnreadModel(
    val unread: Int?,
)
