/*
 * Base for platform handlers. It holds the application context, a weakly held current activity and
 * extra data, and sends log lines and tracking events labelled with the platform description and
 * the current event type. A subclass supplies the platform and version strings and sets
 * mTrackEvent. Calling initContext with an activity registers a lifecycle listener whose callback
 * runs destroy. Each track method starts its own IO coroutine and returns without waiting for the
 * send.
 */
package cc.torveria.android.brick.core.manager

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import app.persona.remote.BrickSdkManager
import app.persona.remote.EventResult
import app.persona.remote.EventType
import app.persona.remote.JsonUtils
import app.persona.remote.Logger
import app.persona.remote.SendEventCoroutine
import cc.torveria.android.brick.ads.adpters.listener.BrickInitialSdkAdsAdapterListener
import cc.torveria.android.brick.core.ActivityLifecycleListener
import cc.torveria.android.brick.core.constant.BrickPlatform
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseHandler() {
    open val TAG: String = "BaseHandler"

    abstract val brickPlatform: BrickPlatform

    // 统计事件 由子类自定义统计事件
    var mTrackEvent: EventType = EventType.Track
    /**
     * Read during construction, so ContextManager.mContext must already be assigned or the
     * lateinit access throws; initContext later replaces it with the activity's application
     * context.
     */
    var mContext: Context = ContextManager.instance.getContext().applicationContext
    var mActivity: WeakReference<Activity>? = null
    var mExtraData: String? = null
    /**
     * Created on the first initContext call that sees a new activity; its callback runs destroy(),
     * including any subclass override.
     */
    private val activityLifecycleListener by lazy {
        ActivityLifecycleListener {
            // Destroy
            destroy()
        }
    }

    abstract val ownSdkVersion: String

    abstract val theThirdSDKVersion: String

    val deviceId: String
        get() = BrickSdkManager.deviceId

    /**
     * Sdk 是否初始化
     */
    val initSdkSuccess: Boolean
        get() = BrickSdkManager.initSuccess

    /**
     * Sdk 初始化错误信息。
     */
    val initSdkErrorMessage: String
        get() = BrickSdkManager.initErrorMessage


    open fun destroy() {
        mActivity = null
        mExtraData = null
    }

    /**
     * Reads a string from the app's manifest meta-data, and returns an empty string when there is
     * no meta-data bundle or no string under that name.
     */
    fun getMetaData(metaDataName: String): String {
        val context = ContextManager.instance.getContext()
        val packageManager = context.packageManager
        val applicationInfo = packageManager.getApplicationInfo(
            context.packageName, PackageManager.GET_META_DATA
        )
        val bundle = applicationInfo.metaData
        return bundle?.getString(metaDataName) ?: ""
    }

    fun initContext(activity: Activity) {
        mContext = activity.applicationContext
        // Only a different activity resets state: destroy() clears the old reference and extra
        // data before the new activity is stored, handed to the listener and registered with the
        // Application.
        if (activity != mActivity?.get()) {
            destroy()
            mActivity = WeakReference(activity)
            activityLifecycleListener.setContext(activity)
            (activity.applicationContext as Application).registerActivityLifecycleCallbacks(
                activityLifecycleListener
            )
        }
    }

    fun log(des: String) {
        Logger.log("${brickPlatform.platformDes}.${mTrackEvent.event} $des")
    }

    /**
     * Unlike the one-argument form, the description, event and method are joined with no
     * separators before the error is appended.
     */
    fun log(method: String, error: String?) {
        Logger.log(
            BrickInitialSdkAdsAdapterListener.AdsAdapterUtils.appendError(
                "${brickPlatform.platformDes}${mTrackEvent.event}$method", error
            )
        )
    }

    fun toJson(ob: Any): String {
        return JsonUtils.toJson(ob)
    }

    /**
     * eventDetail is embedded as written, so null shows as "null"; for example, description QQ,
     * event login and no detail give "QQ login null -->success".
     */
    fun trackSuccess(eventDetail: String? = null) {
        CoroutineScope(Dispatchers.IO).launch(
            block = SendEventCoroutine(
                ("${brickPlatform.platformDes} ${mTrackEvent.event} $eventDetail"
                        + " -->success"),
                brickPlatform.platformDes, mTrackEvent, EventResult.Success
            )
        )
    }

    /**
     * No spaces are placed between the description, event and detail here; appendError adds the
     * error text.
     */
    fun trackError(error: String, eventDetail: String? = null) {
        CoroutineScope(Dispatchers.IO).launch(
            block = SendEventCoroutine(
                BrickInitialSdkAdsAdapterListener.AdsAdapterUtils.appendError(
                    "${brickPlatform.platformDes}"
                            + "${mTrackEvent.event}"
                            + "${eventDetail}", error
                ),
                brickPlatform.platformDes, mTrackEvent, EventResult.Error
            )
        )
    }

    fun trackCancel(eventDetail: String? = null) {
        CoroutineScope(Dispatchers.IO).launch(
            block = SendEventCoroutine(
                ("${brickPlatform.platformDes} ${mTrackEvent.event} $eventDetail"
                        + " -->cancel"),
                brickPlatform.platformDes, mTrackEvent, EventResult.Cancel
            )
        )
    }

    fun trackNormal(eventDetail: String? = null) {
        CoroutineScope(Dispatchers.IO).launch(
            block = SendEventCoroutine(
                ("${brickPlatform.platformDes} ${mTrackEvent.event} $eventDetail"
                        + " -->normal"),
                brickPlatform.platformDes, mTrackEvent, EventResult.Normal
            )
        )
    }
}
