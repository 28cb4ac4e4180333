/*
 * Reads the channel id and two login flags from integer and boolean resources through the
 * application instance, reading them again on every call. The many alias methods, including those
 * in AppInfo, all return one of these values, so callers may use any of the names.
 */
package app.persona.remote

import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.app.MyApplication

/**
 * The distribution channel this build is for (res/values/channel.xml): its id, and whether it
 * requires a login before the AI features and shows the third-party logins.
 */
object ChannelInfo {
    fun channel(): Int = MyApplication.instance.resources.getInteger(R.integer.channel_id)

    fun getChannel(): Int = channel()

    fun channelId(): Int = channel()

    fun getChannelId(): Int = channel()

    /** True when the channel requires a login (the login gate is on). */
    fun isEnabled(): Boolean = MyApplication.instance.resources.getBoolean(R.bool.channel_login_required)

    fun isGated(): Boolean = isEnabled()

    /**
     * A separate resource flag, independent of the login gate.
     */
    fun isThirdLoginEnabled(): Boolean = MyApplication.instance.resources.getBoolean(R.bool.channel_third_login)

    object AppInfo {
        fun appId(): Int = channel()

        fun getAppId(): Int = channel()

        fun channelId(): Int = channel()

        fun isLoginRequired(): Boolean = isEnabled()
    }
}
