/*
 * Finds an ads adapter class for each platform by reflection, sets it up once, and later builds
 * fresh adapter objects from it. initHandler loads the class by name. If the class's Companion
 * object implements BrickInitialSdkAdsAdapterListener, it calls initialize on it with the app
 * context. It then stores the class in the inherited handlers map under its platform.
 * createAdapter reads that map, so it returns null until initHandler has succeeded for that
 * platform. Every failure is logged and not thrown.
 */
package app.persona.remote

import cc.torveria.android.brick.ads.BrickAdsPlatform
import cc.torveria.android.brick.ads.adpters.adapter.BrickAdsAdapter
import cc.torveria.android.brick.ads.adpters.listener.BrickInitialSdkAdsAdapterListener
import cc.torveria.android.brick.core.constant.BrickPlatform
import cc.torveria.android.brick.core.manager.ContextManager

internal object AdsAdapterRegistry : BaseFunctionHandler<Class<*>>() {
    override val platforms: List<BrickPlatform>
        get() = BrickAdsPlatform.values().map {
            it.from
        }

    // Adapters are named cc.torveria.android.brick.ads.Brick<Platform>AdsAdapter
    override val functionDes: String = "Ads"

    /**
     * Returned through suffix.
     */
    private val suffixDes: String = "Adapter"

    override fun initHandler(from: BrickPlatform, className: String) {
        try {
            val adapterClass = Class.forName(className)
            // Companion is the public static field that holds a Kotlin companion object, so
            // get(null) reads it without an instance. A class without a companion throws
            // NoSuchFieldException, and the class is not registered.
            val companionFiledObj =
                adapterClass.getField("Companion").get(null)
            // A companion that does not implement the listener is skipped, but the class is still
            // registered below.
            if (companionFiledObj is BrickInitialSdkAdsAdapterListener)
            {
                companionFiledObj.initialize(
                    ContextManager.instance.mContext,
                    null
                )
            }
            // Reached only if loading and initialize both finished without throwing. An exception
            // from initialize skips registration, so createAdapter returns null for this platform.
            handlers[from] = adapterClass
        } catch (e: ClassNotFoundException) {
            Logger.log(
                BrickInitialSdkAdsAdapterListener.AdsAdapterUtils.appendError(
                    "initHandler" + from.platformDes,
                    "ClassNotFoundException ${e.message}"
                )
            )
        } catch (e: NoSuchFieldException) {
            Logger.log(
                BrickInitialSdkAdsAdapterListener.AdsAdapterUtils.appendError(
                    "initHandler" + from.platformDes,
                    "NoSuchFieldException ${e.message}"
                )
            )
        } catch (e: Exception) {
            Logger.log(
                BrickInitialSdkAdsAdapterListener.AdsAdapterUtils.appendError(
                    "initHandler" + from.platformDes,
                    "Exception ${e.message}"
                )
            )
        }
    }

    override val suffix: String
        get() = suffixDes

    fun createAdapter(from: BrickPlatform): BrickAdsAdapter? {
        var adapter: BrickAdsAdapter? = null
        try {
            if (handlers.containsKey(from) && handlers[from] != null) {
                // Makes a new instance on every call through the no-arg constructor. A missing
                // constructor, or a class that is not a BrickAdsAdapter, throws and is logged
                // here.
                adapter = handlers[from]!!.getDeclaredConstructor().newInstance() as BrickAdsAdapter
            }
        } catch (e: Exception) {
            Logger.log(
                BrickInitialSdkAdsAdapterListener.AdsAdapterUtils.appendError(
                    "createAdapter" + from.platformDes,
                    "Exception ${e.message}"
                )
            )
        }
        return adapter
    }

}
