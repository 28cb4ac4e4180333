/*
 * Declares the BrickRewardInterstitialAd class, which has no members of its own.
 */
package cc.torveria.android.brick.ads.ads

class BrickRewardInterstitialAd
