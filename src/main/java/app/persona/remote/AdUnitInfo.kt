package app.persona.remote

import cc.torveria.android.brick.ads.BrickAdFormat
import cc.torveria.android.brick.ads.ads.base.BrickAd

/**
 * A BrickAd that carries only an ad unit id and format.
 */
internal class AdUnitInfo(override val adUnitId: String, override val format: BrickAdFormat) : BrickAd
