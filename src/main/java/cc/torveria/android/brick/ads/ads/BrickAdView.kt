/*
 * Declares the BrickAdView class, which has no members of its own.
 */
package cc.torveria.android.brick.ads.ads

class BrickAdView
