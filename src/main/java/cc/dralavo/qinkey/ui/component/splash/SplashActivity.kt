/*
 * Shows a launch screen that gates entry on a stored agreement flag. If the flag is already set,
 * it routes onward at once; otherwise it reveals the agreement panel. Agreeing stores the flag and
 * routes, while declining just finishes this activity. Routing sends logged-in users, or users
 * with no-login use info, to the home screen and everyone else to the login guide, then finishes
 * the splash. The description text carries two bold white clickable phrases that open the
 * agreement pages in the web view.
 */
package cc.dralavo.qinkey.ui.component.splash

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowCompat
import cc.dralavo.qinkey.databinding.ActivitySplashBinding
import cc.dralavo.qinkey.ui.base.BaseActivity
import cc.dralavo.qinkey.ui.component.home.HomeActivity
import cc.dralavo.qinkey.ui.component.initStep.LoginGuideActivity
import cc.dralavo.qinkey.ui.component.webview.WebViewActivity
import dagger.hilt.android.AndroidEntryPoint
import app.persona.remote.AgreementUrls
import app.persona.remote.CutoutModeHelper
import app.persona.remote.PrefsHelper
import app.persona.remote.UserSession
import app.persona.remote.ViewUtils

/**
 * 启动页，负责处理用户协议，并进入主页或登录引导页。
 */
@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    lateinit var binding: ActivitySplashBinding

    val screenName: String = "启动页-界面"

    /**
     * binding is lateinit, so any access to it before this assignment throws
     * UninitializedPropertyAccessException.
     */
    override fun inflateBinding() {
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun afterSetup() {
        // 不需要额外观察
    }

    override fun setupViews() {
        applyEdgeToEdge()

        // 检查协议是否已同意
        var isAgreed: Boolean = PrefsHelper.getBoolean(this, "IS_USER_PROTOCOL_AGREEMENT")
        // When the user has already agreed, navigateNext has already called finish, but the rest
        // of this method still runs to set up listeners and text on a finishing activity.
        if (isAgreed) {
            navigateNext()
        } else {
            ViewUtils.show(binding.agreementRoot)
        }

        binding.btnAgree.setOnClickListener {
            // The flag is saved before navigating so the next launch skips the agreement panel.
            PrefsHelper.putBoolean(this, "IS_USER_PROTOCOL_AGREEMENT", true)
            navigateNext()
        }
        binding.btnNotAgree.setOnClickListener {
            finish() // 仅结束当前 SplashActivity
        }

        val text = "为了给您提供更全面的服务。\n" +
                " 我们将通过《用户协议》和《隐私协议》帮助您了解我们收集、使用、存储和共享个人信息的情况，特别是我们所采集的个人信息类型与用途的对应关系。此外，您还能了解到您所享有的相关权利及实现途径。 \n" +
                "如您同意，请点击下方按钮开始接受我们的服务。"
        val spannedText = SpannableString(text)

        // Each phrase is located by its first occurrence in text, so "《用户协议》" becomes a link whose
        // page title is "用户协议" without the brackets.
        setProtocolLink(spannedText, text, "《用户协议》", "用户协议", AgreementUrls.userAgreementUrl())
        setProtocolLink(spannedText, text, "《隐私协议》", "隐私协议", AgreementUrls.privacyAgreementUrl())

        binding.tvDes.setText(spannedText)
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan.
        binding.tvDes.setMovementMethod(LinkMovementMethod.getInstance())
    }

    fun setProtocolLink(spannable: SpannableString, fullText: String, targetText: String, title: String, url: String) {
        val startIndex = fullText.indexOf(targetText)
        // The end is exclusive, so a target found at index 20 with length 6 covers indices 20
        // through 25, brackets included.
        val endIndex = startIndex + targetText.length

        // 设置加粗 + 白色字体
        spannable.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(Color.WHITE), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // 点击事件
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 去除点击高亮色
                binding.tvDes.highlightColor = Color.TRANSPARENT
                WebViewActivity.start(this@SplashActivity, title, url, false)
            }

            // With this left empty, only the bold and white spans set above style the link.
            override fun updateDrawState(ds: TextPaint) {
                // 不调用父类实现，不设置链接颜色和下划线
            }
        }, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    private fun navigateNext() {
        // Either a live login or stored no-login use info is enough to go to the home screen.
        if (UserSession.isLoggedIn() || UserSession.hasNoLoginUseInfo(this)) {
            startActivity(Intent(this, HomeActivity::class.java))
        } else {
            startActivity(Intent(this, LoginGuideActivity::class.java))
        }
        // Finishing removes the splash so Back from the next screen does not return here.
        finish()
    }

    fun applyEdgeToEdge() {
        try {
            // Lets content draw behind the system bars.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val lp = window.attributes
                // On API 28 and up, the window may extend into a display cutout on the short
                // edges; the attributes are reassigned because editing lp alone does not apply it
                // to the window.
                CutoutModeHelper.setCutoutMode(lp, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES)
                window.attributes = lp
            }
        } catch (e: Exception) {
            // A failure here is only logged, so startup continues without edge-to-edge.
            e.printStackTrace()
        }
    }
}
