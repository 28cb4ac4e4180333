/*
 * Minimal error contract: a numeric code plus a non-null message.
 */
package cc.torveria.android.brick.core

interface BrickError {

    fun getCode(): Int

    fun getMessage(): String


}
