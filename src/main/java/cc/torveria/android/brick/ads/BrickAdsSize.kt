package cc.torveria.android.brick.ads

/** Size of an ad view in dp (0 x 0 for formats that have none). */
data class BrickAdsSize(val width: Int, val height: Int)
