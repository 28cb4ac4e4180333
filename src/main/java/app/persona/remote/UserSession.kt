/*
 * Keeps the session in memory and mirrors it to preferences: token, logged-in flag, user info, a
 * fallback user info for the logged-out state, device id, user agent and app version. loadSession
 * fills these from storage at startup. login, setUseInfo and clearSession change memory and
 * preferences together.
 */
package app.persona.remote

import android.content.Context
import android.webkit.WebSettings
import cc.dralavo.qinkey.model.UseInfoModel
import cc.torveria.android.brick.core.BrickSDK

object UserSession {
    var token: String = ""
        private set
    private var loggedIn: Boolean = false
    var useInfo: UseInfoModel? = null
        private set
    private var noLoginUseInfo: UseInfoModel? = null
    var deviceId: String = ""
        private set
    private var userAgent: String = ""
    private var versionName: String = "1.0.0"
    private var versionCode: Long = 1L

    @JvmName("currentToken")
    fun getToken() = token
    fun isLoggedIn() = loggedIn
    fun isVip(): Boolean = useInfo?.is_vip == 1
    @JvmName("currentUseInfo")
    fun getUseInfo(): UseInfoModel? = useInfo
    @JvmName("currentDeviceId")
    fun getDeviceId(): String = deviceId
    fun getUserAgent(): String = userAgent
    fun getVersionName(): String = versionName
    fun getVersionCode(): Long = versionCode

    /**
     * Device id loading reads the protocol-agreement flag, so an id is created only once that flag
     * is stored as true.
     */
    fun loadSession(context: Context) {
        loggedIn = PrefsHelper.getBoolean(context, "IS_LOGIN")
        token = PrefsHelper.getString(context, "TOKEN")
        loadUserAgent(context)
        loadDeviceId(context)
        loadUseInfo(context)
        // Assigning the result does no harm, because loadNoLoginUseInfo returns the cached value
        // when one is already set.
        noLoginUseInfo = loadNoLoginUseInfo(context)
        loadAppVersion(context)
    }

    fun loadAppVersion(context: Context) {
        versionCode = AppVersionHelper.getVersionCode(context).toLong()
        versionName = AppVersionHelper.getVersionName(context)
    }

    /**
     * Returns null and clears the field when nothing is stored, including the empty string written
     * by clearSession, or when the stored JSON fails to parse.
     */
    fun loadUseInfo(context: Context): UseInfoModel? {
        val str = PrefsHelper.getString(context, "USE_INFO")
        if (str.isEmpty()) {
            useInfo = null
            return null
        }
        return try {
            useInfo = JsonHelper.fromJson(str, UseInfoModel::class.java)
            useInfo
        } catch (_: Exception) {
            useInfo = null
            null
        }
    }

    fun loadUserAgent(context: Context) {
        // Falls back to the JVM http.agent property if the WebView user agent cannot be read.
        val defaultUserAgent = try {
            WebSettings.getDefaultUserAgent(context)
        } catch (e: Exception) {
            System.getProperty("http.agent")
        }
        userAgent = defaultUserAgent!!
    }

    fun loadDeviceId(context: Context) {
        deviceId = PrefsHelper.getString(context, "DEVICE_ID")
        // A new id is made only when none is stored and the protocol is agreed. BrickSDK's id
        // comes first, otherwise DeviceIdentifier's value passed through md5Hex is used. The
        // result is stored, so later calls just read it.
        if (deviceId.isEmpty() && PrefsHelper.getBoolean(context, "IS_USER_PROTOCOL_AGREEMENT")) {
            deviceId = BrickSDK.deviceId
            if (deviceId.isEmpty()) {
                val str = DeviceIdentifier.getDeviceId(context)
                deviceId = DeviceIdentifier.md5Hex(str)
            }
            PrefsHelper.putString(context, "DEVICE_ID", deviceId)
        }
    }

    fun setUseInfo(context: Context, userInfo: UseInfoModel) {
        useInfo = userInfo
        PrefsHelper.putString(context, "USE_INFO", JsonHelper.toJson(userInfo))
    }

    fun loadNoLoginUseInfo(context: Context): UseInfoModel? {
        // Once set, the cached value is returned without rereading preferences, so later changes
        // to the stored string are not seen here.
        noLoginUseInfo?.let { return it }
        val jsonStr = PrefsHelper.getString(context, "NO_LOGIN_USE_INFO")
        if (jsonStr.isNotEmpty()) {
            noLoginUseInfo = JsonHelper.fromJson(jsonStr, UseInfoModel::class.java)
        }
        return noLoginUseInfo
    }

    fun setNoLoginUseInfo(context: Context, info: UseInfoModel) {
        noLoginUseInfo = info
        PrefsHelper.putString(context, "NO_LOGIN_USE_INFO", JsonHelper.toJson(info))
    }

    fun getNoLoginUseInfo(context: Context): UseInfoModel? = loadNoLoginUseInfo(context)

    fun saveNoLoginUseInfo(context: Context, info: UseInfoModel) = setNoLoginUseInfo(context, info)

    /** Reads the stored device id, or makes and stores one once the protocol is agreed. */
    fun initDeviceId(context: Context) = loadDeviceId(context)

    fun hasNoLoginUseInfo(context: Context): Boolean = loadNoLoginUseInfo(context) != null

    /**
     * Copies sex, birthday, constellation and persona list from the logged-in info only when no
     * fallback info exists yet. If useInfo is null, all four are passed as null.
     */
    fun checkAndSetNoLoginUseInfo(context: Context) {
        if (hasNoLoginUseInfo(context)) return
        setNoLoginUseInfo(
            context,
            UseInfoModel(
                useInfo?.user_sex,
                useInfo?.birthday,
                useInfo?.constellation,
                useInfo?.persona_list
            )
        )
    }

    fun login(context: Context, tokenStr: String) {
        PrefsHelper.putBoolean(context, "IS_LOGIN", true)
        loggedIn = true
        PrefsHelper.putString(context, "TOKEN", tokenStr)
        token = tokenStr
    }

    fun clearSession(context: Context) {
        // Must run before useInfo is cleared, since it copies fields from useInfo into the
        // logged-out fallback.
        checkAndSetNoLoginUseInfo(context)
        loggedIn = false
        token = ""
        useInfo = null
        PrefsHelper.putBoolean(context, "IS_LOGIN", false)
        PrefsHelper.putString(context, "TOKEN", "")
        PrefsHelper.putString(context, "USE_INFO", "")
    }

    fun getUserSexText(context: Context): String {
        val info = loadNoLoginUseInfo(context)
        // With no fallback info or no sex value, 1 is used, so this returns "1" and isSexOne
        // returns true.
        val sex = info?.user_sex ?: 1
        return sex.toString()
    }

    fun isSexOne(context: Context): Boolean {
        val info = loadNoLoginUseInfo(context)
        val sex = info?.user_sex ?: 1
        return sex == 1
    }

    suspend fun awaitTask(repository: UserRepository) = repository.fetchBaseInfo()
}
