/*
 * Pairs an integer revenue amount with its currency string.
 */
package cc.torveria.android.guiyin.model

class GuiyinRevenueData(
    val revenue: Int,
    val currency: String
) {
}
