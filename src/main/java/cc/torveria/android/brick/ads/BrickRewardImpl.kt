/*
 * Holds a reward's amount and label as read-only values.
 */
package cc.torveria.android.brick.ads

import androidx.annotation.Keep

@Keep
internal class BrickRewardImpl(override val amount: Int, override val label: String) : BrickReward {

    /**
     * Renders, for example, "[BrickRewardImpl]amount=5,label=coins", with no separator after the
     * prefix.
     */
    override fun toString(): String {
        return "[BrickRewardImpl]" +
                "amount=" + amount + "," +
                "label=" + label;
    }
}
