/*
 * Contract for a loaded ad, exposing its format and ad unit ID.
 */
package cc.torveria.android.brick.ads.ads.base

import cc.torveria.android.brick.ads.BrickAdFormat

interface BrickAd {

    fun getFormat(): BrickAdFormat
    fun getAdUnitId () : String


}
