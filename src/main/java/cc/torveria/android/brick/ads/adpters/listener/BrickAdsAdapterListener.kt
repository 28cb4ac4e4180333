/*
 * Marks adapter listener types with a shared supertype that has no members.
 */
package cc.torveria.android.brick.ads.adpters.listener

interface BrickAdsAdapterListener
