/*
 * Carries one order number as a nullable integer.
 */
package cc.dralavo.qinkey.model

class WaitPayModel(
    val order_num: Int?
)
