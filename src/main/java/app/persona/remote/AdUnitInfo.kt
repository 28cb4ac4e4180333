/*
 * Pairs a fixed ad unit ID with its ad format and exposes both through the BrickAd interface.
 */
package app.persona.remote

import cc.torveria.android.brick.ads.BrickAdFormat
import cc.torveria.android.brick.ads.ads.base.BrickAd

internal class AdUnitInfo(private val adUnitId: String, private val format: BrickAdFormat) : BrickAd {
    override fun getAdUnitId(): String = adUnitId
    override fun getFormat(): BrickAdFormat = format
}
