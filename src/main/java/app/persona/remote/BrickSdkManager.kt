/*
 * Holds the SDK's process-wide session state and drives its startup. After checking the key and
 * secret, init restores the stored user, guest, sdk device id and local device id from
 * SharedPrefsStore. It then picks the server base URL, records the user agent, registers the
 * login, pay, share and ads handlers, starts the adjust module when present, reports success, and
 * fetches the remote config in the background. Login responses pass through handleLoginResponse,
 * which persists the user only on LOGIN, while guest info and the sdk device id are kept
 * first-write-wins.
 */
package app.persona.remote

import android.content.Context
import android.provider.Settings
import android.webkit.WebSettings
import cc.torveria.android.brick.ads.adpters.listener.BrickInitialSdkAdsAdapterListener.AdsAdapterUtils.appendError
import cc.torveria.android.brick.ads.adpters.listener.BrickInitialSdkAdsAdapterListener.AdsAdapterUtils.appendInfo
import cc.torveria.android.brick.ads.adpters.listener.BrickInitialSdkAdsAdapterListener.AdsAdapterUtils.getStringOrDefault
import cc.torveria.android.brick.ads.adpters.listener.BrickInitialSdkAdsAdapterListener.AdsAdapterUtils.onSuccess
import cc.torveria.android.brick.core.BrickConfig
import cc.torveria.android.brick.core.BrickErrorImpl
import cc.torveria.android.brick.core.manager.ContextManager
import cc.torveria.android.brick.core.network.ApiResponse
import cc.torveria.android.brick.core.BrickSDKCallback
import cc.torveria.android.brick.login.BrickAuthPlatform
import cc.torveria.android.brick.login.LoginResultCallBack
import cc.torveria.android.brick.login.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.UUID

/**
 * Process-wide SDK state. init must run before login or session fields are read; most fields stay
 * at their empty defaults until then.
 */
object BrickSdkManager {

    /**
     * Fixed at false, so logEnabled and debugEnabled also start false. init later overwrites
     * logEnabled from the config.
     */
    val isDebug =
        false
    var logEnabled = isDebug

    var debugEnabled = isDebug

    /**
     * Starts true, so reads before init see success. Within this object, only init's key check
     * sets it false.
     */
    var initSuccess = true

    var initErrorMessage = ""

    var appKey = ""

    var appSecret = ""

    var packageName = ""

    /**
     * Empty until init restores or generates it.
     */
    var deviceId = ""

    /**
     * Public setter, so any code may replace the user directly, unlike sdkDeviceId and guestInfo,
     * whose writes stay inside this object.
     */
    var userInfo: UserInfo? = null
    var sdkDeviceId = ""
        private set
    var guestInfo: UserInfo? = null
        private set

    var bindUid: String = ""
        private set
    /**
     * Last value refreshServerDomain read from prefs, kept even when it was rejected as a base
     * URL.
     */
    var serverDomain: String = ""
        private set

    /**
     * Endpoints.baseUrl takes the stored "server_domain" only when it starts with "http". An empty
     * or other value falls back to Endpoints.defaultServiceUrl, so a malformed stored value never
     * becomes the base URL.
     */
    fun refreshServerDomain() {
        serverDomain = SharedPrefsStore.getPref("server_domain")
        SharedPrefsStore.getPref("server_domain_hash")

        if (serverDomain.isNotEmpty() && serverDomain.startsWith("http")) {
            Endpoints.baseUrl = serverDomain
        } else {
            Endpoints.baseUrl = Endpoints.defaultServiceUrl
        }
    }

    /**
     * A blank or whitespace-only key or secret marks init as failed and returns before any other
     * field is set. LoginManager then rejects every call with initErrorMessage.
     */
    fun init(context: Context, mKey: String, mSecret: String, mPackageName: String, config: BrickConfig) {
        // Set before the key check, so ContextManager holds the application context even when init
        // fails.
        ContextManager.instance.mContext = context.applicationContext
        // Taken from the config even when init goes on to fail.
        this.logEnabled = config.logEnable
        // Only the key and secret are checked, so mPackageName may be empty.
        if (mKey.trim().isEmpty() || mSecret.trim().isEmpty()) {
            initSuccess = false
            initErrorMessage = BrickErrorImpl.SDK_INIT_ERROR.getMessage()
            // onError runs synchronously on the caller's thread, and every field below keeps its
            // earlier value.
            config.onInitBrickSDK?.onError(initErrorMessage)
            return
        }
        // Set back to true, so a later successful init clears an earlier failure, while
        // initErrorMessage keeps its old text.
        initSuccess = true
        packageName = mPackageName

        appKey = mKey
        appSecret = mSecret
        // A null bindUid from the config is stored as an empty string.
        bindUid = config.bindUid ?: ""
        // Restores the user that handleLoginResponse saved on the last LOGIN.
        userInfo = JsonUtils.fromJson(
            SharedPrefsStore.getPref("user_info"), UserInfo::class.java
        )
        // The id saved by saveSdkDeviceId, so the first id the server issued survives restarts.
        sdkDeviceId = SharedPrefsStore.getPref("sdk_device_id")
        // The guest record saveGuestInfo saved on the first guest login.
        guestInfo = JsonUtils.fromJson(
            SharedPrefsStore.getPref("guest_info"), UserInfo::class.java
        )
        // Local device id from an earlier launch. It is also written to the "brick" preferences
        // file, but only SharedPrefsStore is read here.
        deviceId = SharedPrefsStore.getPref("deviceId")
        // The device id is generated only when none is stored, then reused on later launches.
        if (deviceId.isEmpty()) {
            // The application context set at the top of init.
            val ctx = ContextManager.instance.mContext
            val sb = StringBuilder()
            val androidId = try {
                // getString may return null, and the isNullOrEmpty check below treats that like an
                // empty id.
                Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID)
            } catch (e: Exception) {
                // The exception is only printed. The seed then comes from the DeviceUtils id
                // alone, or a random UUID when that is also missing.
                e.printStackTrace()
                ""
            }
            val id = DeviceUtils.getDeviceId()
            // With ANDROID_ID a1 and id d9 the seed is "a1|d9". With only the id it is "d9". With
            // only ANDROID_ID it is "a1|", separator included.
            if (!androidId.isNullOrEmpty()) {
                sb.append(androidId)
                sb.append("|")
            }
            if (!id.isNullOrEmpty()) {
                sb.append(id)
            }
            // ANDROID_ID and the DeviceUtils id are joined as "androidId|id", SHA-1 hashed and hex
            // encoded. When both are missing or hashing fails, a random UUID is used instead, so
            // the id changes if the stored preference is lost.
            val fallbackDeviceId = if (sb.isNotEmpty()) {
                try {
                    val sha1 = sb.toString().calculateSHA1()
                    val hex = DeviceUtils.toHexString2(sha1)
                    // An empty hex string also falls back to a random UUID.
                    if (hex.isNotEmpty()) hex else UUID.randomUUID().toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                    UUID.randomUUID().toString()
                }
            } else {
                UUID.randomUUID().toString()
            }
            // Every path ends in md5Hex, so the stored id has the same format whichever source
            // produced it.
            deviceId = fallbackDeviceId.md5Hex()
            // Written both to the "brick" preferences file and through SharedPrefsStore.
            ctx.applicationContext.getSharedPreferences("brick", Context.MODE_PRIVATE)
                .edit().putString("deviceId", deviceId).apply()
            // SharedPrefsStore holds the copy that init reads back on the next launch. The "brick"
            // file copy is written with apply, asynchronously.
            SharedPrefsStore.putPref("deviceId", deviceId)
        }
        // Logged on every successful init, whether the id was restored or newly made.
        Logger.log("initDeviceId".appendInfo("deviceId= $deviceId"))
        // Runs after the preferences are restored, so Endpoints.baseUrl is set before the config
        // fetch launched at the end of init.
        refreshServerDomain()
        // getDefaultUserAgent can throw, for example when WebView is unavailable. The JVM
        // "http.agent" property is used as the fallback.
        val ua = try {
            WebSettings.getDefaultUserAgent(context)
        } catch (_: Exception) {
            System.getProperty("http.agent")
        }
        // Computed once per init and kept in ApiClient for later requests.
        ApiClient.userAgent = ua
        // Handlers are registered only on the success path, after the device id, server domain and
        // user agent are in place.
        LoginManager.initHandlers()
        PayRegistry.initHandlers()
        ShareManager.initHandlers()
        AdsAdapterRegistry.initHandlers()
        // These values come from an earlier run's config fetch, because this run's fetch starts
        // only after they are read. A change on the server therefore applies from the next init.
        val adjustMode = SharedPrefsStore.getPref("adjust_mode")
        val adjustStatus = SharedPrefsStore.getPref("adjust_status")
        // A stored "adjust_mode" of "1" overrides the config. Sandbox is then on exactly when
        // "adjust_status" is "0".
        if (adjustMode == "1") {
            // With mode "1", status "0" turns sandbox on, and "1" or an empty status turns it off.
            // Any other mode keeps the config's own value.
            config.isAdjustSandBox = adjustStatus == "0"
        }
        // Looked up by reflection so the BrickAdjust module is optional. A missing class or method
        // is only logged, and init still reports success.
        try {
            val brickAdjustClass = Class.forName("cc.torveria.android.brick.track.BrickAdjust")
            // objectInstance is null unless BrickAdjust is a Kotlin object. In that case the
            // method is looked up but never invoked, and nothing is logged.
            val ins = brickAdjustClass.kotlin.objectInstance
            // The signature must match exactly. Boolean::class.java is the primitive boolean, so a
            // method taking a boxed Boolean is not found.
            val method = brickAdjustClass.getMethod(
                "initAdjust",
                Boolean::class.java,
                Class.forName("cc.torveria.android.brick.track.AdjustCallBack")
            )
            ins?.let { objectInstance ->
                method.invoke(objectInstance, config.isAdjustSandBox, config.adjustCallBack)
            }
        } catch (e: ClassNotFoundException) {
            Logger.log("initAdjust".appendError("ClassNotFoundException ${e.message}"))
        } catch (e: NoSuchMethodException) {
            Logger.log("initAdjust".appendError("NoSuchMethodException ${e.message}"))
        } catch (e: SecurityException) {
            Logger.log("initAdjust".appendError("SecurityException ${e.message}"))
        }
        // Also reached when the adjust module is absent, so success means the key and secret were
        // accepted, not that tracking started.
        config.onInitBrickSDK?.onSuccess()
        // Runs on the IO dispatcher and is not awaited, so onSuccess has already been called.
        CoroutineScope(Dispatchers.IO).launch { AdjustSettings.getAdid() }
        // Logs the user id restored above, which prints as null when no user was stored.
        Logger.log("初始化获取用户ID id=${userInfo?.id},email=无")
    }

    /**
     * Only LOGIN replaces and persists userInfo and the sdk device id. Other actions just pass the
     * parsed info on. Callers always receive a copy, not the stored instance.
     */
    fun handleLoginResponse(
        from: BrickAuthPlatform,
        responseUserInfoData: ApiResponse,
        authAction: LoginType,
        onError: (String) -> Unit,
        onSuccess: (UserInfo) -> Unit
    ) {
        // Every failure goes through onError: an unsuccessful response with its message, or empty
        // when there is none; a success with null or empty data; and JSON that cannot be parsed.
        if (responseUserInfoData.isSuccess) {
            val jsonStr = responseUserInfoData.data
            if (!jsonStr.isNullOrEmpty()) {
                try {
                    val json = JSONObject(responseUserInfoData.data)
                    // Fields absent from the JSON take getStringOrDefault's default, so a response
                    // missing user_id still yields a UserInfo.
                    val info = UserInfo(
                        from,
                        json.getStringOrDefault("user_id"),
                        json.getStringOrDefault("union_id"),
                        json.getStringOrDefault("nickname"),
                        json.getStringOrDefault("avatar"),
                        json.getStringOrDefault("email"),
                        json.getStringOrDefault("sex"),
                        json.getStringOrDefault("third_uid"),
                        json.getStringOrDefault("third_unionid"),
                        json.getStringOrDefault("extra_data")
                    )
                    if (authAction == LoginType.LOGIN) {
                        userInfo = info
                        // Persisted as JSON so that init restores it on the next launch.
                        SharedPrefsStore.putPref("user_info", JsonUtils.toJson(userInfo))
                        // If "s1" is already stored, a login that returns "s2" leaves "s1" in
                        // place.
                        saveSdkDeviceId(json.getStringOrDefault("sdk_device_id"))
                        // Guest logins also record the guest, so the first guest account is kept
                        // after switching to another login.
                        if (from == BrickAuthPlatform.BrickGuest) {
                            saveGuestInfo(info)
                        }
                    }
                    // onSuccess runs inside the try, so an exception thrown by the callback itself
                    // comes back through onError as a login error.
                    onSuccess((info.copy()))
                } catch (e: Exception) {
                    onError("login error ${e.message}")
                }
            } else {
                onError("response no data")
            }

        } else {
            onError(responseUserInfoData.message ?: "")
        }
    }

    /**
     * The first write wins. An existing guest record, in memory or in prefs, is kept and info is
     * ignored.
     */
    fun saveGuestInfo(info: UserInfo) {
        // Reloads from prefs first, so a guest saved by an earlier run still blocks overwriting
        // when memory holds none.
        if (guestInfo == null) {
            guestInfo = JsonUtils.fromJson(
                SharedPrefsStore.getPref("guest_info"),
                UserInfo::class.java
            )
        }
        if (guestInfo == null) {
            guestInfo = info
            // Written only when neither memory nor prefs had a guest. For example, a second guest
            // login with a new id leaves the first record.
            SharedPrefsStore.putPref("guest_info", JsonUtils.toJson(guestInfo))
        }
    }

    /**
     * The same first-write-wins rule applies. Null or empty ids are ignored, and an id that is
     * already stored is never replaced.
     */
    fun saveSdkDeviceId(id: String?) {
        if (!id.isNullOrEmpty()) {
            if (sdkDeviceId.isEmpty()) {
                // Same lazy reload from prefs as in saveGuestInfo, so a stored id is honoured even
                // when memory is still empty.
                sdkDeviceId = SharedPrefsStore.getPref("sdk_device_id")
            }
            if (sdkDeviceId.isEmpty()) {
                sdkDeviceId = id
                SharedPrefsStore.putPref("sdk_device_id", sdkDeviceId)
            }
        }
    }

    /** Guest login (/sdk/v1/user/initLogin); the body is GuestLoginJob. */
    suspend fun guestLogin(extraData: String?, loginResultCallBack: LoginResultCallBack) =
        coroutineScope { with(GuestLoginJob(extraData, loginResultCallBack)) { invoke() } }

    /** Logout (/sdk/v1/user/logout), then the stored user is cleared; the body is LogoutTask. */
    suspend fun logout() = coroutineScope { with(LogoutTask()) { invoke() } }

    /** Records a login of the bound app user (/sdk/v1/user/bind). */
    suspend fun recordLogin(extraData: String?) = bindUserCoroutine(extraData)

    /** Unbinds a third-party account from the current user (/sdk/v1/user/unbindThirduser). */
    suspend fun deleteUser(callBack: BrickSDKCallback?, from: BrickAuthPlatform) = UnbindThirdUserLambda(callBack, from)()
}

/** SHA-1 digest of the UTF-8 text (the device-id seed in init). */
private fun String.calculateSHA1(): ByteArray = java.security.MessageDigest.getInstance("SHA-1").digest(toByteArray(Charsets.UTF_8))

/** 32 lowercase hex digits of the MD5 of the text ("" for ""). */
private fun String.md5Hex(): String = Md5Signer.md5Hex(this)
