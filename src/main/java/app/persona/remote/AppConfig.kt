package app.persona.remote

import cc.torveria.android.guiyin.GuiyinCallBack

/**
 * State of the attribution (Guiyin) SDK, set by GuiyinSDK.initGuiyin and its setters.
 */
object AppConfig {
    var packageName: String = ""
    var versionName: String? = ""
    var appToken: String = ""
    var callback: GuiyinCallBack? = null
    var logEnable: Boolean = false
    var referrer: String? = null
    /** Issued by the server on init and on each report. */
    var deviceToken: String? = ""
    var oaid: String = ""
    var androidId: String = ""
    val platform: String = "android"
    var isTestServer: Boolean = false
}
