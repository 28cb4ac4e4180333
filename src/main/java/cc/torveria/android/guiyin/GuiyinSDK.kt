/*
 * Exposes the attribution SDK's public entry points. Initialisation stores the application
 * context, package data, token and callback in shared config objects, then starts SDK setup in an
 * EventScope coroutine. The setter methods change that same config, and track queues event reports
 * in the same scope, so each of these methods returns before any network work finishes. Call
 * initGuiyin first so that the config the reports read is already filled in.
 */
package cc.torveria.android.guiyin

import android.content.Context
import android.webkit.WebSettings
import app.persona.remote.ApiConfig
import app.persona.remote.AppConfig
import app.persona.remote.EventScope
import app.persona.remote.NetworkConfig
import app.persona.remote.initSdk
import app.persona.remote.TrackEventReportJob
import cc.torveria.android.guiyin.manager.ContextManager
import cc.torveria.android.guiyin.model.GuiyinTrackEventObject
import kotlinx.coroutines.launch

/**
 * 归因 SDK 对外提供的公开方法
 */
object GuiyinSDK {
    /**
     * 获取当前 SDK 的版本名称
     * @return 格式为 "1.0.0" 等字符串
     */
    fun versionName(): String = "1.0.4"

    /**
     * 获取 install referrer
     * @return referrer
     */
    fun getReferrer(): String = AppConfig.referrer ?: ""

    /**
     * 初始化
     * @param context 为 application 层的 context
     * @param mAppToken 用户身份标识
     * @param callback SDK 回调
     */
    fun initGuiyin(context: Context, mAppToken: String,callback:GuiyinCallBack){
        // Keeps the application context instead of the one passed in, so an Activity is not held
        // past its lifetime.
        ContextManager.getInstance().mContext = context.applicationContext
        AppConfig.packageName = context.packageName
        // Reads the host app's own version name from the package manager.
        AppConfig.versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        AppConfig.appToken = mAppToken
        AppConfig.callback = callback
        // WebSettings can throw, for example when WebView is unavailable, and in that case the JVM
        // http.agent property is used instead.
        NetworkConfig.userAgent = try {
            WebSettings.getDefaultUserAgent(context)
        } catch (e: Exception){
            System.getProperty("http.agent")
        }

        // Launched last so that initSdk sees every config value set above, and the method returns
        // without waiting for it.
        EventScope.scope.launch { initSdk() }
    }

    /**
     * 设置一些日志打印
     * @param enableLog true 则打印日志
     */
    fun setLogEnable(enableLog: Boolean) {
        AppConfig.logEnable = enableLog
    }

    /**
     * 可选配置，上报OAID
     * @param oaid oaid
     */
    fun setOAID(oaid: String) {
        AppConfig.oaid = oaid
    }

    /**
     * 可选配置，设置 url
     * @param url 测试打点的 url
     */
    fun setRequestUrl(url: String) {
        ApiConfig.baseUrl = url
        // Sets the test-server flag only when the URL exactly equals the fixed test address, and
        // any other URL clears it.
        AppConfig.isTestServer = url == "https://test01.api.attribution.example"
    }

    /**
     * 打点方法
     * @param eventToken eventToken
     * @param trackEventObject 数据模型
     * @see GuiyinTrackEventObject
     */
    fun track(eventToken: String, trackEventObject: GuiyinTrackEventObject? = null) {
        // Each call launches its own report job and returns immediately.
        EventScope.scope.launch { TrackEventReportJob(eventToken, trackEventObject).report() }
    }
}
