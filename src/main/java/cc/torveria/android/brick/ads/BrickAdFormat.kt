/*
 * Lists the ad formats, each with a string key, a display label and a size. The size is 320 by 50
 * for banners and 0 by 0 for every other format.
 */
package cc.torveria.android.brick.ads

enum class BrickAdFormat(
    val format: String,
    val label: String,
    val size: BrickAdsSize = BrickAdsSize(0, 0)
) {
    BANNER("BANNER", "Banner", BrickAdsSize(320, 50)),
    INTERSTITIAL("INTERSTITIAL", "Interstitial"),
    APP_OPEN("APP_OPEN", "AppOpen"),
    REWARDED("REWARDED", "Rewarded"),
    REWARDED_INTERSTITIAL("REWARDED_INTERSTITIAL", "RewardedInterstitial"),
    NATIVE("NATIVE", "Native");

    val isBannerOrLeaderAd: Boolean
        get() = this == BANNER

    /**
     * True for the four full-screen formats; BANNER and NATIVE give false.
     */
    val isFullscreenAd: Boolean
        get() = this == INTERSTITIAL || this == APP_OPEN || this == REWARDED || this == REWARDED_INTERSTITIAL

    val isAdViewAd: Boolean
        get() = this == BANNER
}
