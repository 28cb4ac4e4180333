/*
 * Describes a reward as an integer amount paired with a text label.
 */
package cc.torveria.android.brick.ads

interface BrickReward {
    val amount: Int
    val label: String
}
