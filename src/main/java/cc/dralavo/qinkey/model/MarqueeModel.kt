/*
 * Immutable marquee entry with nullable content text and an int type.
 */
package cc.dralavo.qinkey.model

data class MarqueeModel(
    val content: String?,
    val type: Int?,
)
