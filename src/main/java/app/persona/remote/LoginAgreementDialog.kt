/*
 * Shows a login dialog with Google, Facebook and guest buttons that only start a login after the
 * agreement checkbox is ticked. Callers set the nullable appearance properties before the dialog
 * is first shown, because onCreate reads them once to restyle the views inflated from
 * login_dialog. A null value leaves the layout's own value in place. Taps on the option rows go
 * through login, which either hands off to BrickSDK.login and dismisses the dialog, or shakes the
 * agreement text while the box is unticked.
 */
package app.persona.remote

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Insets
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.view.animation.CycleInterpolator
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import cc.torveria.android.brick.core.BrickSDK
import cc.torveria.android.brick.core.R
import cc.torveria.android.brick.login.BrickAuthPlatform
import cc.torveria.android.brick.login.LoginResultCallBack
import cc.torveria.android.brick.login.loginDialog.AgreementCallback

/**
 * extra is passed unchanged to every BrickSDK.login call, and agreementCallback is given to both
 * default agreement link spans.
 */
class LoginAgreementDialog(
    val activity: Activity,
    val onLoginResultCallBack: LoginResultCallBack,
    val agreementCallback: AgreementCallback?,
    val extra: String?
) : Dialog(activity, R.style.Custom_Dialog) {

    /**
     * Mirrors the checkbox through onAgreementChecked and starts false, so a first tap on any
     * option without ticking the box only shakes the text.
     */
    var agreed = false

    /**
     * Width in pixels, or -1 or -2, which are the WindowManager.LayoutParams MATCH_PARENT and
     * WRAP_CONTENT values; null or any other value of zero or below makes onCreate compute a width
     * from the screen.
     */
    var dialogWidth: Int? = null

    /**
     * Like every nullable appearance property below, this is applied in onCreate only when
     * non-null.
     */
    var backgroundRes: Int? = null

    var logoRes: Int? = null

    var title: String? = null

    var titleSize: Float? = null

    var titleColor: Int? = null

    var closeIconRes: Int? = null

    var closeIconSize: Int? = null

    /**
     * False hides the whole row with GONE, so the other rows close the gap.
     */
    var googleVisible = true
    var googleIconRes: Int? = null
    var googleText: String? = null

    var facebookVisible = true
    var facebookIconRes: Int? = null
    var facebookText: String? = null

    var guestVisible = true
    var guestIconRes: Int? = null
    var guestText: String? = null

    /**
     * Shared by all visible option rows; the icon size replaces the icon's layout params with a
     * square of this many pixels.
     */
    var optionIconSize: Int? = null
    var optionTextSize: Float? = null
    var optionTextColor: Int? = null

    /**
     * When set, this text is shown as given, and agreementTextSize, agreementTextColor and
     * agreementLinkColor are ignored.
     */
    var agreementText: SpannableString? = null
    var agreementTextSize: Float? = null
    var agreementTextColor: Int? = null
    var agreementLinkColor: Int? = null

    /**
     * Applied as the checkbox background, not as its button drawable.
     */
    var checkboxRes: Int? = null

    var checkboxSize: Int? = null

    private fun onGoogleClicked(v: View) {
        login(BrickAuthPlatform.Google)
    }

    private fun onFacebookClicked(v: View) {
        login(BrickAuthPlatform.Facebook)
    }

    private fun onGuestClicked(v: View) {
        login(BrickAuthPlatform.BrickGuest)
    }

    private fun onAgreementChecked(view: CompoundButton, checked: Boolean) {
        agreed = checked
    }

    /**
     * Public, so code outside the option rows can also trigger a login; the agreement check still
     * applies.
     */
    fun login(platform: BrickAuthPlatform) {
        if (agreed) {
            BrickSDK.login(activity, platform, onLoginResultCallBack, extra)
            dismiss()
        } else {
            // Shake the agreement text so the user notices it has to be accepted first.
            val v: AppCompatTextView = findViewById(R.id.tv_agreement)
            // Moves the text 10 pixels along X, and CycleInterpolator(4f) makes it swing back and
            // forth four times over the 500 ms.
            ObjectAnimator.ofFloat(v, "translationX", 0f, 10f).also {
                it.duration = 500
                it.interpolator = CycleInterpolator(4f)
            }.start()
        }
    }

    private fun onCloseClicked(v: View) {
        dismiss()
    }

    /**
     * Must run after setContentView, since each findViewById here needs the inflated layout;
     * calling it again only replaces the listeners.
     */
    fun bindClickListeners() {
        findViewById<AppCompatImageView>(R.id.btn_close).setOnClickListener(::onCloseClicked)
        findViewById<LinearLayoutCompat>(R.id.view_google_login).setOnClickListener(::onGoogleClicked)
        findViewById<LinearLayoutCompat>(R.id.view_facebook_login).setOnClickListener(::onFacebookClicked)
        findViewById<LinearLayoutCompat>(R.id.view_guest_login).setOnClickListener(::onGuestClicked)

        findViewById<AppCompatCheckBox>(R.id.cb_agreement).setOnCheckedChangeListener(::onAgreementChecked)
    }

    /**
     * Only the default-text branch sets the size, color, link spans and LinkMovementMethod; a
     * custom agreementText gets none of them.
     */
    fun setAgreementText() {
        val tv = findViewById<AppCompatTextView>(R.id.tv_agreement)
        agreementText?.let { tv.text = it } ?: run {
            agreementTextSize?.let { tv.setTextSize(it) }
            agreementTextColor?.let { tv.setTextColor(it) }

            // Span ranges for the default sentence: "User Agreement" covers 30 to 44 and "Privacy
            // Policy" covers 49 to 63, the end of the 63-character string.
            val user = "User Agreement"
            val priv = "Privacy Policy"
            val full = "I have read and agreed to the $user and $priv"
            val firstStart = full.indexOf(user)
            val firstEnd = firstStart + user.length
            val lastStart = full.indexOf(priv)
            val lastEnd = lastStart + priv.length

            val ss = SpannableString(full)
            ss.setSpan(AgreementSpan(0, agreementCallback), firstStart, firstEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            ss.setSpan(AgreementSpan(1, agreementCallback), lastStart, lastEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            ss.setSpan(ForegroundColorSpan(agreementLinkColor ?: Color.parseColor("#FF3E8DF7")), firstStart, firstEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            ss.setSpan(ForegroundColorSpan(agreementLinkColor ?: Color.parseColor("#FF3E8DF7")), lastStart, lastEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            ss.setSpan(UnderlineSpan(), firstStart, firstEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            ss.setSpan(UnderlineSpan(), lastStart, lastEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // LinkMovementMethod passes taps on the text to the clickable spans in it, and the
            // transparent highlight hides the tint shown on a pressed link.
            tv.highlightColor = Color.TRANSPARENT
            tv.movementMethod = LinkMovementMethod.getInstance()
            tv.text = ss
        }

    }

    /**
     * Restyles each view, then builds the agreement text and binds listeners, and finally sizes
     * the window, so every property must be set before the first show().
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_dialog)
        findViewById<ConstraintLayout>(R.id.view_root).apply {
            backgroundRes?.let { setBackgroundResource(it) }
        }
        findViewById<AppCompatImageView>(R.id.iv_logo).apply {
            logoRes?.let { setImageResource(it) }
        }
        findViewById<AppCompatTextView>(R.id.tv_title).apply {
            title?.let { text = it }
            titleSize?.let { setTextSize(it) }
            titleColor?.let { setTextColor(it) }
        }
        findViewById<AppCompatImageView>(R.id.btn_close).apply {
            closeIconRes?.let { setImageResource(it) }
            closeIconSize?.let {
                // The new params drop the constraints and margins from the layout, so the top,
                // bottom and end constraints are set again to keep the icon at the end, centered
                // vertically.
                layoutParams = ConstraintLayout.LayoutParams(it, it)
                (layoutParams as ConstraintLayout.LayoutParams).topToTop = PARENT_ID
                (layoutParams as ConstraintLayout.LayoutParams).bottomToBottom = PARENT_ID
                (layoutParams as ConstraintLayout.LayoutParams).endToEnd = PARENT_ID
            }
        }
        findViewById<LinearLayoutCompat>(R.id.view_google_login).apply {
            val iconView = this@LoginAgreementDialog.findViewById<AppCompatImageView>(R.id.iv_google_login)
            val textView = this@LoginAgreementDialog.findViewById<AppCompatTextView>(R.id.tv_google_login)
            if (googleVisible) {
                visibility = View.VISIBLE
                googleIconRes?.let { iconView.setImageResource(it) }
                googleText?.let { textView.text = it }
                // Replaces the icon's layout params from the layout with a plain square, so any
                // margins or gravity set there are lost.
                optionIconSize?.let { iconView.layoutParams = LinearLayoutCompat.LayoutParams(it, it) }
                optionTextColor?.let { textView.setTextColor(it) }
                optionTextSize?.let { textView.setTextSize(it) }
            } else {
                visibility = View.GONE
            }
        }

        findViewById<LinearLayoutCompat>(R.id.view_facebook_login).apply {
            val iconView = this@LoginAgreementDialog.findViewById<AppCompatImageView>(R.id.iv_facebook_login)
            val textView = this@LoginAgreementDialog.findViewById<AppCompatTextView>(R.id.tv_facebook_login)
            if (facebookVisible) {
                visibility = View.VISIBLE
                facebookIconRes?.let { iconView.setImageResource(it) }
                facebookText?.let { textView.text = it }
                optionIconSize?.let { iconView.layoutParams = LinearLayoutCompat.LayoutParams(it, it) }
                optionTextColor?.let { textView.setTextColor(it) }
                optionTextSize?.let { textView.setTextSize(it) }
            } else {
                visibility = View.GONE
            }
        }

        findViewById<LinearLayoutCompat>(R.id.view_guest_login).apply {
            val iconView = this@LoginAgreementDialog.findViewById<AppCompatImageView>(R.id.iv_guest_login)
            val textView = this@LoginAgreementDialog.findViewById<AppCompatTextView>(R.id.tv_guest_login)
            if (guestVisible) {
                visibility = View.VISIBLE
                guestIconRes?.let { iconView.setImageResource(it) }
                guestText?.let { textView.text = it }
                optionIconSize?.let { iconView.layoutParams = LinearLayoutCompat.LayoutParams(it, it) }
                optionTextColor?.let { textView.setTextColor(it) }
                optionTextSize?.let { textView.setTextSize(it) }
            } else {
                visibility = View.GONE
            }
        }
        findViewById<AppCompatCheckBox>(R.id.cb_agreement).apply {
            // Like optionIconSize, this swaps in square LinearLayoutCompat params, which assumes
            // the checkbox sits in a LinearLayoutCompat.
            checkboxRes?.let { setBackgroundResource(it) }
            checkboxSize?.let { layoutParams = LinearLayoutCompat.LayoutParams(it, it) }
        }
        // Runs after the views are styled and before listeners are bound.
        setAgreementText()
        bindClickListeners()

        window?.attributes?.apply {
            gravity = Gravity.CENTER
            // Accepts -1 and -2 as they are; null, zero or other negative values fall through to
            // the computed width.
            if (dialogWidth == null || (dialogWidth != -2 && dialogWidth != -1 && dialogWidth!! <= 0)) {
                // No usable width given: derive it from the screen width without system bars.
                val screenWidth =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val windowInsetsController =
                            activity.applicationContext.getSystemService(Context.WINDOW_SERVICE)
                                    as WindowManager
                        val metrics = windowInsetsController.currentWindowMetrics
                        val insets: Insets =
                            windowInsetsController.currentWindowMetrics.windowInsets
                                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                        // On API 30 and up this is the window width minus the left and right
                        // system bar insets; older versions use the full displayMetrics width.
                        metrics.bounds.width() - insets.left - insets.right
                    } else {
                        val display =
                            activity.applicationContext.resources.displayMetrics
                        display.widthPixels
                    }
                // A 1440-pixel screen gives a width of 1000, and a 720-pixel screen gives 620.
                width = if (screenWidth > 1080) {
                    1000
                } else {
                    screenWidth - 100
                }
            } else {
                width = dialogWidth!!
            }
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }

        // Only the close icon or a successful login can end the dialog by touch; a back press can
        // still cancel it.
        setCanceledOnTouchOutside(false)

        window?.apply {
            // Assigning the changed attributes back through setAttributes makes the window apply
            // the new gravity, width and height.
            attributes = attributes
        }
    }



}
