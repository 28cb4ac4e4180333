/*
 * Navigation helpers: each method either builds an explicit Intent for one screen and starts it
 * from the given Context, or hands a LoginTarget to LoginNavigator, which decides the route. Many
 * entries are thin aliases that forward to another method here, so changing where an entry leads
 * usually means editing one base method. Where a method takes newActivityFlag, it sets
 * FLAG_ACTIVITY_NEW_TASK, which Android needs when starting an activity from a non-Activity
 * context; a few methods check the Context type themselves instead. openActivityModel turns
 * server-supplied models into either one of these native routes or a web page.
 */
package app.persona.remote

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build

import cc.dralavo.qinkey.model.ActivityModel
import cc.dralavo.qinkey.model.ChatAnswerTypeModel
import cc.dralavo.qinkey.model.MainMoreModel
import cc.dralavo.qinkey.ui.component.challenge.ChallengeMainActivity
import cc.dralavo.qinkey.ui.component.chat.ChatActivity
import cc.dralavo.qinkey.ui.component.desk.DeskWidgetActivity
import cc.dralavo.qinkey.ui.component.desk.DeskWidgetProvider
import cc.dralavo.qinkey.ui.component.home.HomeActivity
import cc.dralavo.qinkey.ui.component.home.main.MainFragment
import cc.dralavo.qinkey.ui.component.initStep.OpenPermissionActivity
import cc.dralavo.qinkey.ui.component.keyborad.activity.ChangeSkinActivity
import cc.dralavo.qinkey.ui.component.keyborad.activity.ChoosePinyinModeActivity
import cc.dralavo.qinkey.ui.component.login.BindPhoneActivity
import cc.dralavo.qinkey.ui.component.login.PhoneLoginActivity
import cc.dralavo.qinkey.ui.component.pay.ActivityPayActivity
import cc.dralavo.qinkey.ui.component.tagSetting.TagSettingActivity
import cc.dralavo.qinkey.ui.component.webview.WebViewActivity
import cc.torveria.android.brick.core.BrickSDK
import cc.torveria.android.brick.core.BrickSDKCallback

object PageNavigator {

    fun openBindPhoneForUnbind(context: Context, newActivityFlag: Boolean = false){
        // Assigning flags replaces any existing flags rather than adding to them; with
        // newActivityFlag false the Intent carries no flags, so a non-Activity context would need
        // the flag set.
        val intent = Intent(context, BindPhoneActivity::class.java).also {
            if(newActivityFlag){
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
        // The only difference from openBindPhone: isBind is sent as false, while openBindPhone
        // sends no extra and leaves BindPhoneActivity to its own default.
        intent.putExtra("isBind",false)
        context.startActivity(intent)
    }

    fun openBindPhone(context: Context, newActivityFlag: Boolean = false){
        val intent = Intent(context, BindPhoneActivity::class.java).also {
            if(newActivityFlag){
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
        context.startActivity(intent)
    }

    /** The phone login page (code + agreement), where one-key login is not available. */
    fun openMainPage(context: Context) {
        openPhoneLogin(context)
    }

    fun openPhoneLogin(context: Context) {
        context.startActivity(Intent(context, PhoneLoginActivity::class.java).also {
            // Chooses the new-task flag from the Context type instead of a parameter, so this
            // works from an application or service context as well as from an activity.
            if (context !is Activity) it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
    }

    /** The keyboard setup page: enable and pick the QinKey input method. */
    fun openPage(context: Context) {
        context.startActivity(Intent(context, OpenPermissionActivity::class.java).also {
            if (context !is Activity) it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
    }

    /** Recharge from the keyboard (game popup): the login-gated pay page. */
    fun open(context: Context) = openNormalPay(context)

    fun openVipPage(context: Context) = openNormalPay(context)

    /** "My" on the love-tag page: the user's keyboard personas. */
    fun openHelp(context: Context) = openFlagKeyboard(context)

    /** Home "add persona" entry: the persona market. */
    fun openMoreEntry(context: Context) = openTagSetting(context)

    /** Home "my tags" entry. */
    fun openPromoEntry(context: Context) = openFlagKeyboard(context)

    /** Home floating offer button: the activity pay page. */
    fun openShareEntry(context: Context) = openPayActivity(context)

    /**
     * MainMoreModel is accepted where an ActivityModel is expected, so it goes through the same
     * url_type routing, with no buy-now listener.
     */
    fun openMoreItem(context: Context, model: MainMoreModel) = openActivityModel(context, model)

    fun openChangeSkin(context: Context, newActivityFlag: Boolean) {
        context.startActivity(Intent(context, ChangeSkinActivity::class.java).also {
            if (newActivityFlag) {
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        })
    }

    fun openChatRelativeSetting(context: Context){
        LoginNavigator.navigateTo(context, LoginTarget.SetChatRelative)
    }

    fun openSuggestion(context: Context){
        LoginNavigator.navigateTo(context, LoginTarget.Suggestion)
    }

    fun openWeChat(context: Context) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity; the elvis branch then shows a toast instead of starting anything.
        context.packageManager.getLaunchIntentForPackage("com.tencent.mm")?.let { intent ->
            context.startActivity(intent)
        } ?: ToastHelper.show(context, "微信未安装")
    }

    fun openCustomerService(activity: Activity){
        BrickSDK.openCustomerServiceChat(
            "YOUR_CORP_ID",
            "https://work.weixin.qq.com/kfid/YOUR_KF_ID",
            object : BrickSDKCallback {
                override fun onSuccess(data: String) {

                }

                // Errors reported by the SDK are shown as a toast; onSuccess does nothing.
                override fun onError(error: String) {
                    ToastHelper.show(activity, error)
                }

            })
        // Recorded as soon as the request is issued, regardless of which callback later fires.
        EventTracker.trackLegacy("Hp4zeqBA")
    }


    fun requestWidgetPin(activity: Activity){
        // Pinning a widget needs API 26; on older releases the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mAppWidgetManager = activity.getSystemService(
                AppWidgetManager::class.java
            )
            val myProvider = ComponentName(activity, DeskWidgetProvider::class.java)

            // The callback broadcast is only built when the launcher supports pin requests;
            // otherwise null is passed and no confirmation broadcast reaches DeskWidgetProvider.
            // From API 31 a PendingIntent must declare its mutability, hence FLAG_MUTABLE there.
            val successCallback =
                if (mAppWidgetManager.isRequestPinAppWidgetSupported) PendingIntent.getBroadcast(
                    activity, 0,
                    Intent(activity, DeskWidgetProvider::class.java),
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                ) else null

            // request
            mAppWidgetManager.requestPinAppWidget(myProvider, null, successCallback)
        }
    }

    // 把guideStep后缀添加到款式的url中
    fun buildIconUrl(suffix: GuideStep): String {
        // Example: with manufacturer "Xiaomi" and suffixName "step1" the result is the resource
        // base URL followed by "/xiaomi/step1.gif".
        return AgreementUrls.getResourceBaseUrl() + "/" + Build.MANUFACTURER.lowercase() + "/" + suffix.suffixName + ".gif"
    }

    fun getPersonaList(context: Context): List<ChatAnswerTypeModel> {
        val userInfo = UserSession.getNoLoginUseInfo(context)
        // Returns an empty list both when no user info is stored and when persona_list_new is
        // null, so callers never receive null.
        return userInfo?.persona_list_new ?: listOf()
    }

    fun openHomeTab(context: Context) {
        context.startActivity(Intent(context, HomeActivity::class.java).apply {
            // Always starts a new task, unlike most methods here; the index extra tells
            // HomeActivity which tab to show.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra(
                "index",
                HomeActivity.pageIndexes.firstTab()
            )
        })
    }

    fun openMyCenter(context: Context){
        LoginNavigator.navigateTo(context, LoginTarget.MyCenter)
    }

    fun openDefaultPage(context: Context){
        LoginNavigator.navigateDefault(context)
    }

    fun openHomeTabAlt(context: Context) {
        context.startActivity(Intent(context, HomeActivity::class.java).apply {
            // Same as openHomeTab except that the index selects the second tab.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra(
                "index",
                HomeActivity.pageIndexes.secondTab()
            )
        })
    }

    //打开小黑板
    fun openFlagKeyboard(context: Context, newActivityFlag: Boolean = false){
        LoginNavigator.navigateTo(context, LoginTarget.FlagKeyboard)
    }

    fun openPayActivity(context: Context, newActivityFlag: Boolean = false){
        val intent = Intent(context, ActivityPayActivity::class.java).also {
            if (newActivityFlag) {
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
        context.startActivity(intent)
    }

    fun openNormalPay(context: Context){
        LoginNavigator.navigateTo(context, LoginTarget.NormalPay)
    }

    //打开挑战大赛
    fun openChallengeMain(context: Context, newActivityFlag: Boolean = false){
        context.startActivity(Intent(context, ChallengeMainActivity::class.java).also {
            if (newActivityFlag) {
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        })
    }


    //打开恋爱标签页
    fun openLoveTagList(context: Context){
        LoginNavigator.navigateTo(context, LoginTarget.LoveTagList)
    }

    // 打开标签设置页面
    fun openTagSetting(context: Context, newActivityFlag: Boolean = false){
        context.startActivity(Intent(context, TagSettingActivity::class.java).also {
            if (newActivityFlag) {
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        })
    }

    //打开特别标签页
    fun openSpecialTagList(context: Context){
        LoginNavigator.navigateTo(context, LoginTarget.SpecialTagList)
    }

    fun openChatWithPinyinCheck(context: Context){
        // Chat opens only when both checks pass; if either fails, for example permission granted
        // but the input method not enabled, OpenPermissionActivity starts with
        // NEED_GO_TO_CHAT_ACTIVITY set to true.
        val havePermission = InputPermissionHelper.hasPermission(context)
        val enableInput = InputPermissionHelper.isInputEnabled(context)

        if (havePermission && enableInput) {
            //检查拼音设置
            val isPinyinSet = PrefsHelper.getBoolean(
                context,
                "IS_SETTING_PINYIN_MODE_IN_ACTIVITY",
                false
            )
            // The preference defaults to false, so until it is set the user lands on
            // ChoosePinyinModeActivity and no event is recorded; the chat branch and the
            // permission branch both record the same event.
            if (!isPinyinSet) {
                context.startActivity(Intent(context, ChoosePinyinModeActivity::class.java))
            } else {
                context.startActivity(Intent(context, ChatActivity::class.java))
                EventTracker.trackLegacy("p2upJa0n")
            }
        } else {
            val intent = Intent(context, OpenPermissionActivity::class.java).apply {
                putExtra("NEED_GO_TO_CHAT_ACTIVITY", true)
            }
            context.startActivity(intent)
            EventTracker.trackLegacy("p2upJa0n")
        }
    }

    fun openActivityModel(context: Context, model: ActivityModel, buyNowClickListner: (() -> Any)? = null){
        // A null url_type falls back to 1, so only an explicit 0 takes the native branch; any
        // other value, including null, opens the page as H5.
        when (model.url_type?:1) {
            0 -> { // 原生
                // An android_url that matches none of these constants is ignored and nothing
                // opens.
                when (model.android_url) {

                    MainFragment.DESK_WIDGET -> {
                        context.startActivity(Intent(context, DeskWidgetActivity::class.java))
                    }
                    MainFragment.NORMAL_PAY_PAGE -> {
                        openNormalPay(context)
                    }

                    MainFragment.ACTIVITY_PAY_PAGE -> {
                        openPayActivity(context)
                    }

                    MainFragment.SPECIAL_FLAG -> { //特别标签
                        openSpecialTagList(context)
                    }

                    MainFragment.MY_FLAG -> { //小黑板
                        openFlagKeyboard(context)
                    }

                    MainFragment.FLAG_SET -> { // 标签设置
                        openTagSetting(context)
                    }

                    MainFragment.CHALLENGE_MAIN -> { // 挑战大赛
                        openChallengeMain(context)
                    }

                    MainFragment.BUY_NOW -> { // 立即购买
                        // Does nothing when no listener was supplied, as with openMoreItem.
                        buyNowClickListner?.invoke()
                    }

                    MainFragment.SWITCH_INPUT -> { // 切换输入法
                        InputPermissionHelper.switchInputMethod(context)
                    }
                }
            }

            else -> { // h5
                // Title and path fall back to empty strings, so a null h5_url opens the H5 base
                // URL itself. Transparency is off only when h5_transparent is exactly 0; null, 1
                // or any other value gives true.
                WebViewActivity.launch(
                    context,
                    model.h5_name ?: "",
                    AgreementUrls.getH5BaseUrl() + (model.h5_url ?: ""),
                    model.h5_transparent == null ||
                            model.h5_transparent != 0
                )

            }
        }
    }

}
