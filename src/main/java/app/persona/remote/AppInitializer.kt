/*
 * Sets up the input method app in two stages. initSettings runs synchronously and binds
 * PreferenceHub to the default shared preferences, then initializes skins and the database DAO.
 * runMigrations reads PreferenceHub.getInstance(), so it must run after initSettings. initAll
 * keeps that order and hands the migration work to BackgroundExecutor.
 */
package app.persona.remote

import android.content.Context
import androidx.preference.PreferenceManager
import cc.dralavo.qinkey.app.MyApplication
import cc.dralavo.qinkey.ui.component.keyborad.data.emojicon.YuyanEmojiCompat
import cc.dralavo.qinkey.ui.component.keyborad.database.DataBaseKT

/**
 * AppInitializer — 應用初始化管理器。
 */
object AppInitializer {

    /**
     * 初始化設定
     */
    fun initSettings(context: Context) {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        // Must come before any PreferenceHub.getInstance() call, including the one in
        // runMigrations.
        PreferenceHub.init(sp)
        SkinManager.init()
        DataBaseKT.getInstance().getDao().initialize()


    }

    /**
     * 獲取 ApplicationContext
     */
    fun getAppContext(): Context {
        return MyApplication.getInstance().applicationContext
    }

    /**
     * 版本遷移 — 版本號低於目標時重新部署
     */
    fun runMigrations(context: Context) {
        // 檢查版本升級
        if (PreferenceHub.getInstance().inputSettings.versionSettings.version < 20250110) {
            // Runs only while the stored version is below the threshold. The version is written
            // only after deploy returns, so a throwing deploy is retried on the next run. The
            // engine reload and emoji init below run on every call.
            SchemaDeployer.deploy(context, "rime", "", AssetDeployManager.getPath(), true)
            PreferenceHub.getInstance().inputSettings.versionSettings.version = 20250110
        }

        // 重新載入引擎（遷移後）
        ImeEngine.reload()
        YuyanEmojiCompat.init(context)
    }

    /**
     * 完整初始化
     */
    fun initAll(context: Context) {
        initSettings(context)
        // Returns at once, so migrations may not have finished when initAll returns.
        scheduleInit(context)
    }

    /**
     * 交由 BackgroundExecutor 執行遷移
     */
    fun scheduleInit(context: Context) {
        BackgroundExecutor.execute { runMigrations(context) }
    }
}
