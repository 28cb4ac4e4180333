/*
 * Sends the user to screens that need login, showing the login dialog first when there is no
 * session and remembering where to go afterwards. navigateTo and showLoginDialog store the target
 * in pendingDestination. After a login that succeeds with a token, handleLoginResult saves the
 * session, opens that target, runs the caller's callback and sends analytics events. Opening or
 * dropping a target clears the slot, so at most one target is pending.
 */
package app.persona.remote

import android.content.Context
import android.content.Intent
import cc.dralavo.qinkey.model.LoginResultModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.component.login.LoginDialogActivity
import cc.dralavo.qinkey.ui.component.webview.WebViewActivity

object LoginNavigator {

    /**
     * A single slot, so starting a second login flow replaces the first target.
     */
    private var pendingDestination: LoginTarget? = null

    fun showLoginDialog(mContext: Context, destination: LoginTarget? = null) {
        pendingDestination = destination
        val intent = Intent(mContext, LoginDialogActivity::class.java)
        // NEW_TASK lets the dialog start from a Context that is not an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        mContext.startActivity(intent)
    }

    /** The login gate with no destination: the login sheet, or nothing when already logged in. */
    fun navigateDefault(mContext: Context) {
        pendingDestination = null
        if (!UserSession.isLoggedIn()) {
            showLoginDialog(mContext)
        }
    }

    /** Opens the LoginTarget whose ordinal the old login screens carry as "destination_activity". */
    fun routeToDestination(context: Context, intent: Intent) {
        // A missing extra gives -1, and getOrNull turns any out-of-range ordinal into null, so
        // nothing opens.
        LoginTarget.values().getOrNull(intent.getIntExtra("destination_activity", -1))?.let { navigateTo(context, it) }
    }

    fun navigateTo(mContext: Context, destination: LoginTarget) {
        pendingDestination = null
        if (UserSession.isLoggedIn()) {
            // Suggestion is handled apart from mClass: it opens the feedback page in the web view.
            if (destination === LoginTarget.Suggestion) {
                WebViewActivity.launch(mContext, "投诉建议", AgreementUrls.getFeedbackUrl())
            } else {
                val intent = Intent(mContext, destination.mClass)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                mContext.startActivity(intent)
            }
        } else {
            showLoginDialog(mContext, destination)
        }
    }

    private fun openPendingDestination(context: Context) {
        pendingDestination?.let { destination ->
            if (destination === LoginTarget.Suggestion) {
                WebViewActivity.launch(context, "投诉建议", AgreementUrls.getFeedbackUrl())
            } else {
                val intent = Intent()
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.setClass(context, destination.mClass)
                context.startActivity(intent)
            }
        }
        // Cleared after use, so a later login without a target does not reopen the old one.
        pendingDestination = null
    }

    fun handleLoginResult(context: Context, result: HttpResult<LoginResultModel>, type: LoginMethod, successBack: () -> Unit) {
        // Needs both the success flag and a non-empty token; a success without a token falls
        // through to the failure toast and event.
        if (result.isSuccess && result.data?.token?.isNotEmpty() == true) {
            // Stores the enum ordinal, so reordering LoginMethod changes what saved values mean.
            PrefsHelper.saveInt(context, "LAST_LOGIN_TYPE", type.ordinal)
            UserSession.login(context, result.data!!.token!!)
            // The pending screen opens before successBack runs, so the callback sees an empty
            // pendingDestination.
            openPendingDestination(context)
            successBack.invoke()
            
            // 检查是否是新用户注册
            if (result.data!!.is_new == 1) {
                // 新用户注册事件
                AnalyticsTracker.trackEvent("grown_attribution_event_register", mapOf(
                    "userId" to result.data!!.user_id.toString(),
                    "is_activity_today" to result.data!!.is_activity_today.toString()
                ))
                // 注册事件
                EventTracker.track("aAs8zU98", result.data!!.user_id.toString(), "", mapOf(
                    "userId" to result.data!!.user_id.toString(),
                    "is_activity_today" to result.data!!.is_activity_today.toString()
                ))
            }
            
            // 普通登录事件
            EventTracker.trackLegacy("AnLUIPwv", mapOf("login_type" to type.eventId))
            return
        }
        // On failure, shows the server message and logs it together with the login method's event
        // id.
        ToastHelper.show(context, result.message)
        EventTracker.trackLegacy("9VRwZX3a", mapOf("login_type" to type.eventId, "error" to result.message))
    }
}
