/*
 * Sets up the application process: it builds the dependency graph on first request through
 * componentManager and injects its own fields. It then starts the user session, the app
 * initializers, the third-party SDKs and push, in that order. The single instance is published
 * through the companion once onCreate has run: instance, getInstance, getApp and context all
 * return it. appState, registered here, counts started activities, so isInBackground can tell
 * whether any screen is visible.
 */
package cc.dralavo.qinkey.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import app.persona.remote.AppInitializer
import app.persona.remote.AppSingletonComponent
import app.persona.remote.ComponentManagerHolder
import app.persona.remote.ConfigRepository
import app.persona.remote.DaggerAppComponent
import app.persona.remote.Logger
import app.persona.remote.OneKeyLoginManager
import app.persona.remote.UserSession
import cc.torveria.android.brick.core.BrickConfig
import cc.torveria.android.brick.core.BrickSDK
import cc.dralavo.qinkey.service.GTPushIntentService
import cc.dralavo.qinkey.service.GTPushService
import cc.torveria.android.guiyin.GuiyinCallBack
import cc.torveria.android.guiyin.GuiyinSDK
import com.igexin.sdk.PushManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import javax.inject.Inject

/**
 * The application: holds the one instance and the app component (DaggerAppComponent), and tracks
 * whether any activity is started (the app is in the foreground) or none is (it is in the
 * background).
 */
class MyApplication : Application(), ComponentManagerHolder {

    @Inject
    lateinit var configRepository: ConfigRepository

    /**
     * The lambda runs only when the component is first requested, which is the generatedComponent
     * call at the top of onCreate; later calls reuse that same component.
     */
    private val componentManager = ApplicationComponentManager {
        DaggerAppComponent.builder().contextModule(ApplicationContextModule(this)).build()
    }

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        (generatedComponent() as AppSingletonComponent).inject(this)
        // Fields are injected before super.onCreate, so configRepository is already set for
        // everything that runs from here on.
        super.onCreate()
        // Until this line every companion accessor throws UninitializedPropertyAccessException,
        // since app is lateinit.
        app = this
        // appState sees every activity start and stop from here on, which covers all of them,
        // since no activity starts before Application.onCreate.
        registerActivityLifecycleCallbacks(appState)
        UserSession.loadSession(this)
        AppInitializer.initAll(this)
        // The brick SDK (WeChat/QQ login, pay, share): its app key and secret are manifest settings.
        val settings = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
        // metaData is null when the manifest declares none, and a missing key reads as null;
        // either way the SDK receives an empty string.
        BrickSDK.initBrick(this, settings?.getString(BRICK_APP_KEY) ?: "", settings?.getString(BRICK_APP_SECRET) ?: "", BrickConfig())
        // Attribution (init, install referrer, tracked events): its app token is a manifest setting too.
        GuiyinSDK.initGuiyin(this, settings?.getString(GUIYIN_APP_TOKEN) ?: "", guiyinCallback)
        // Getui push: the SDK's push service hands its client id to GTPushIntentService.
        PushManager.getInstance().initialize(this, GTPushService::class.java)
        PushManager.getInstance().registerPushIntentService(this, GTPushIntentService::class.java)
        // Starts the carrier environment check: its answer sets whether one-key login is offered.
        OneKeyLoginManager.getAuthHelper(this)
    }

    /**
     * A property initializer, so it runs during construction and is already set when onCreate
     * hands it to initGuiyin; every callback only logs.
     */
    private val guiyinCallback = object : GuiyinCallBack {
        override fun onInitSuccess() = Logger.log("GuiyinSDK", "init success")
        override fun onInitFailed() = Logger.log("GuiyinSDK", "init failed")
        override fun onGetReferrer(referrer: String) = Logger.log("GuiyinSDK", "referrer $referrer")
        override fun onFinishedEventReportingSuccess(data: String) = Logger.log("GuiyinSDK", "reported $data")
        override fun onFinishedEventReportingFailed(error: String, data: String) = Logger.log("GuiyinSDK", "report failed: $error $data")
    }

    // The ad network's SDK is not part of the app (see README, stand-ins): no ad is loaded or shown.
    fun initAds() {
    }

    fun showCloseAd(activity: Activity) {
    }

    /**
     * Counts started activities. The screens that wait for WeChat or a pay app read it in onResume
     * to tell that the user came back from the other app.
     */
    object appState : ActivityLifecycleCallbacks {
        /**
         * Incremented on each start and decremented on each stop: A starts (1), B starts (2), A
         * stops (1, still foreground), B stops (0, background).
         */
        private var startedCount = 0

        val context: Context
            get() = instance

        fun isBackground(): Boolean = startedCount == 0

        fun isForeground(): Boolean = !isBackground()

        fun isAppForeground(): Boolean = isForeground()

        override fun onActivityStarted(activity: Activity) {
            startedCount++
        }

        override fun onActivityStopped(activity: Activity) {
            // The guard keeps the count from going negative if a stop arrives without a counted
            // start.
            if (startedCount > 0) startedCount--
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        private const val BRICK_APP_KEY = "cc.torveria.android.brick.AppKey"
        private const val BRICK_APP_SECRET = "cc.torveria.android.brick.AppSecret"
        private const val GUIYIN_APP_TOKEN = "cc.torveria.android.guiyin.AppToken"

        private lateinit var app: MyApplication

        /**
         * The JvmName keeps this property's Java getter from clashing with the getInstance()
         * function below; Java sees it as instance().
         */
        @get:JvmName("instance")
        @JvmStatic
        val instance: MyApplication
            get() = app

        @JvmStatic
        fun getInstance(): MyApplication = app

        @JvmStatic
        fun getApp(): MyApplication = app

        val context: Context
            get() = app

        /**
         * Java-callable shortcut for appState.isBackground(): true while no activity is started.
         */
        @JvmStatic
        fun isInBackground(): Boolean = appState.isBackground()
    }
}
