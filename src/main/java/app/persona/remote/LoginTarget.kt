/*
 * Each entry carries, in mClass, the activity class to start for it. Entry names and class names
 * differ: FlagKeyboard opens MyTagActivity, NormalPay opens PayActivity, and LoveTagList opens
 * LoveTagSettingActivity. When tracing which screen a target shows, follow mClass rather than the
 * entry name. Adding a gated screen means adding an entry here with its activity class.
 */
package app.persona.remote

import android.app.Activity
import cc.dralavo.qinkey.ui.component.home.my.MyCenterActivity
import cc.dralavo.qinkey.ui.component.home.setting.SetChatRelativeActivity
import cc.dralavo.qinkey.ui.component.pay.PayActivity
import cc.dralavo.qinkey.ui.component.tagSetting.LoveTagSettingActivity
import cc.dralavo.qinkey.ui.component.tagSetting.MyTagActivity
import cc.dralavo.qinkey.ui.component.tagSetting.TagSettingActivity
import cc.dralavo.qinkey.ui.component.tagSetting.specialTag.SpecialTagListActivity
import cc.dralavo.qinkey.ui.component.webview.WebViewActivity

/**
 * Login-gated screens: [LoginNavigator] opens one at once when logged in, else after login.
 * Suggestion is the feedback H5 page, opened in [WebViewActivity].
 */
enum class LoginTarget(val mClass: Class<out Activity>) {
    MyCenter(MyCenterActivity::class.java),
    NormalPay(PayActivity::class.java),
    TagSetting(TagSettingActivity::class.java),
    /**
     * Opens MyTagActivity.
     */
    FlagKeyboard(MyTagActivity::class.java),
    LoveTagList(LoveTagSettingActivity::class.java),
    SpecialTagList(SpecialTagListActivity::class.java),
    SetChatRelative(SetChatRelativeActivity::class.java),
    Suggestion(WebViewActivity::class.java),
}
