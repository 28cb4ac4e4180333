package app.persona.remote

import cc.torveria.android.brick.ads.BrickAdsPlatform
import cc.torveria.android.brick.ads.adpters.adapter.BrickAdsAdapter
import cc.torveria.android.brick.ads.adpters.listener.BrickInitialSdkAdsAdapterListener
import cc.torveria.android.brick.core.constant.BrickPlatform
import cc.torveria.android.brick.core.manager.ContextManager
import kotlin.reflect.full.companionObjectInstance

object AdsAdapterRegistry : BaseFunctionHandler<BrickAdsAdapter, AdsError>() {
    override fun getPlatforms(): List<BrickPlatform> {
        return BrickAdsPlatform.values().map {
            it.from
        }
    }

    private val functionDes: String = ""

    private val suffixDes: String = "Adapter"

    override fun initHandler(from: BrickPlatform, className: String) {
        try {
            val adapterClass = Class.forName(className)
            val companionFiledObj =
                adapterClass.kotlin.companionObjectInstance
            if (companionFiledObj is BrickInitialSdkAdsAdapterListener)
            {
                companionFiledObj.initialize(
                    ContextManager.getInstance().context,
                    null
                )
            }
            handlers[from] = adapterClass
        } catch (e: ClassNotFoundException) {
            Logger.log(
                BrickInitialSdkAdsAdapterListener.appendError(
                    "initHandler" + from.platformDes,
                    "ClassNotFoundException ${e.message}"
                )
            )
        } catch (e: NoSuchFieldException) {
            Logger.log(
                BrickInitialSdkAdsAdapterListener.appendError(
                    "initHandler" + from.platformDes,
                    "NoSuchFieldException ${e.message}"
                )
            )
        } catch (e: Exception) {
            Logger.log(
                BrickInitialSdkAdsAdapterListener.appendError(
                    "initHandler" + from.platformDes,
                    "Exception ${e.message}"
                )
            )
        }
    }

    override fun getFunctionDes(): String {
        return functionDes
    }

    override fun getSuffix(): String {
        return suffixDes
    }

    fun createAdapter(from: BrickPlatform): BrickAdsAdapter? {
        var adapter: BrickAdsAdapter? = null
        try {
            if (handlers.containsKey(from) && handlers[from] != null) {
                adapter = handlers[from]!!.newInstance() as BrickAdsAdapter
            }
        } catch (e: Exception) {
            Logger.log(
                BrickInitialSdkAdsAdapterListener.appendError(
                    "createAdapter" + from.platformDes,
                    "Exception ${e.message}"
                )
            )
        }
        return adapter
    }

}
