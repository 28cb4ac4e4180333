/*
 * Collects the look and options of a login agreement dialog, then turns them into one
 * LoginAgreementDialog. Callers set the public fields directly or through the chainable setters,
 * then call build(). build() creates the dialog and copies every setting onto it. Only after that
 * do show() and dismiss() have a dialog to act on. A setting changed after build() does not reach
 * the existing dialog until build() runs again. Unset nullable settings are passed on as null, and
 * the three login-option flags start as true.
 */
package cc.torveria.android.brick.login.loginDialog

import android.app.Activity
import android.text.SpannableString
import cc.torveria.android.brick.login.LoginResultCallBack
import app.persona.remote.LoginAgreementDialog

class LoginDialogBuilder(
  val activity: Activity,
  val onLoginResultCallBack: LoginResultCallBack
) {
  /**
   * All nullable settings below mean "not set" while null, and are copied to the dialog as null in
   * that case.
   */
  var loginDialogWidth: Int? = null
  var extraData: String? = null
  /**
   * Stays null until build() runs; show() and dismiss() do nothing while it is null.
   */
  var dialog: LoginAgreementDialog? = null
  /**
   * Unlike most settings, this one is a constructor argument of the dialog, not a property
   * assigned afterwards.
   */
  var agreementCallback: AgreementCallback? = null
  var agreementText: SpannableString? = null
  var agreementTextColor: Int? = null
  /**
   * Copied to the dialog's agreementLinkColor, not to a text color.
   */
  var agreementTextSelectColor: Int? = null
  var agreementTextSize: Float? = null
  var agreeCheckboxDrawableResourceId: Int? = null
  var agreeCheckboxSize: Int? = null
  var closeDrawableResourceId: Int? = null
  var closeDrawableSize: Int? = null
  var facebookDrawableResourceId: Int? = null
  var facebookLabelText: String? = null
  var googleDrawableResourceId: Int? = null
  var googleLabelText: String? = null
  var guestDrawableResourceId: Int? = null
  var guestLabelText: String? = null
  var loginDialogBgDrawableResourceId: Int? = null
  /**
   * The three loginImageButton settings apply to the Google, Facebook and guest options together,
   * as optionIconSize, optionTextSize and optionTextColor.
   */
  var loginImageButtonDrawableSize: Int? = null
  var loginImageButtonLabelTextColor: Int? = null
  var loginImageButtonLabelTextSize: Float? = null
  var logoDrawableResourceId: Int? = null
  var titleText: String? = null
  var titleTextColor: Int? = null
  var titleTextSize: Float? = null
  /**
   * These flags start true, so all three login options are requested unless a caller turns them
   * off.
   */
  var needGoogleLogin: Boolean = true
  var needFacebookLogin: Boolean = true
  var needGuestLogin: Boolean = true

  /**
   * Any call replaces the dialog field with a newly constructed dialog. Settings must therefore be
   * in place before this call, including agreementCallback and extraData, which go in through the
   * constructor.
   */
  fun build(): LoginDialogBuilder {
    dialog = LoginAgreementDialog(
      activity,
      onLoginResultCallBack,
      agreementCallback,
      extraData
    )
    // The dialog was assigned on the line above, so this block always runs. Each setting is mapped
    // one to one onto a differently named dialog property.
    dialog?.also {
      it.dialogWidth = loginDialogWidth
      it.backgroundRes = loginDialogBgDrawableResourceId
      it.closeIconRes = closeDrawableResourceId
      it.closeIconSize = closeDrawableSize
      it.logoRes = logoDrawableResourceId
      it.title = titleText
      it.titleSize = titleTextSize
      it.titleColor = titleTextColor
      it.googleVisible = needGoogleLogin
      it.googleIconRes = googleDrawableResourceId
      it.googleText = googleLabelText
      it.facebookVisible = needFacebookLogin
      it.facebookIconRes = facebookDrawableResourceId
      it.facebookText = facebookLabelText
      it.guestVisible = needGuestLogin
      it.guestIconRes = guestDrawableResourceId
      it.guestText = guestLabelText
      // The image button size applies to the Google, Facebook and guest options together.
      it.optionIconSize = loginImageButtonDrawableSize
      it.optionTextSize = loginImageButtonLabelTextSize
      it.optionTextColor = loginImageButtonLabelTextColor
      it.checkboxRes = agreeCheckboxDrawableResourceId
      it.checkboxSize = agreeCheckboxSize
      it.agreementTextSize = agreementTextSize
      it.agreementText = agreementText
      it.agreementTextColor = agreementTextColor
      it.agreementLinkColor = agreementTextSelectColor
    }
    return this
  }

  /**
   * Each setter stores one value and returns this builder, so calls can be chained before build().
   * None of them touches a dialog that was already built.
   */
  fun setAgreeCheckboxDrawableResourceId(mAgreeCheckboxDrawableResourceId: Int): LoginDialogBuilder {
    this.agreeCheckboxDrawableResourceId = mAgreeCheckboxDrawableResourceId
    return this
  }

  fun setAgreeCheckboxSize(mAgreeCheckboxSize: Int): LoginDialogBuilder {
    this.agreeCheckboxSize = mAgreeCheckboxSize
    return this
  }
  /**
   * Read only inside build(), where it is handed to the dialog's constructor.
   */
  fun setAgreementCallback(mAgreementCallback: AgreementCallback): LoginDialogBuilder {
    this.agreementCallback = mAgreementCallback
    return this
  }
  fun setAgreementText(mAgreementText: SpannableString): LoginDialogBuilder {
    this.agreementText = mAgreementText
    return this
  }
  fun setAgreementTextColor(mAgreementTextColor: Int): LoginDialogBuilder {
    this.agreementTextColor = mAgreementTextColor
    return this
  }
  fun setAgreementTextSelectColor(mAgreementTextSelectColor: Int): LoginDialogBuilder {
    this.agreementTextSelectColor = mAgreementTextSelectColor
    return this
  }
  fun setAgreementTextSize(mAgreementTextSize: Float): LoginDialogBuilder {
    this.agreementTextSize = mAgreementTextSize
    return this
  }
  fun setCloseDrawableResourceId(mCloseDrawableResourceId: Int): LoginDialogBuilder {
    this.closeDrawableResourceId = mCloseDrawableResourceId
    return this
  }
  fun setCloseDrawableSize(mCloseDrawableSize: Int): LoginDialogBuilder {
    this.closeDrawableSize = mCloseDrawableSize
    return this
  }
  /**
   * Like agreementCallback, this reaches the dialog only through its constructor in build().
   */
  fun setExtraData(mExtraData: String): LoginDialogBuilder {
    this.extraData = mExtraData
    return this
  }
  fun setFacebookDrawableResourceId(mFacebookDrawableResourceId: Int): LoginDialogBuilder {
    this.facebookDrawableResourceId = mFacebookDrawableResourceId
    return this
  }
  fun setFacebookLabelText(mFacebookLabelText: String): LoginDialogBuilder {
    this.facebookLabelText = mFacebookLabelText
    return this
  }
  fun setGoogleDrawableResourceId(mGoogleDrawableResourceId: Int): LoginDialogBuilder {
    this.googleDrawableResourceId = mGoogleDrawableResourceId
    return this
  }
  fun setGoogleLabelText(mGoogleLabelText: String): LoginDialogBuilder {
    this.googleLabelText = mGoogleLabelText
    return this
  }
  fun setGuestDrawableResourceId(mGuestDrawableResourceId: Int): LoginDialogBuilder {
    this.guestDrawableResourceId = mGuestDrawableResourceId
    return this
  }
  fun setGuestLabelText(mGuestLabelText: String): LoginDialogBuilder {
    this.guestLabelText = mGuestLabelText
    return this
  }
  fun setLoginDialogBgDrawableResourceId(mLoginDialogBgDrawableResourceId: Int): LoginDialogBuilder {
    this.loginDialogBgDrawableResourceId = mLoginDialogBgDrawableResourceId
    return this
  }
  fun setLoginDialogWidth(mLoginDialogWidth: Int): LoginDialogBuilder {
    this.loginDialogWidth = mLoginDialogWidth
    return this
  }
  fun setLoginImageButtonDrawableSize(mLoginImageButtonDrawableSize: Int): LoginDialogBuilder {
    this.loginImageButtonDrawableSize = mLoginImageButtonDrawableSize
    return this
  }
  fun setLoginImageButtonLabelTextColor(mLoginImageButtonLabelTextColor: Int): LoginDialogBuilder {
    this.loginImageButtonLabelTextColor = mLoginImageButtonLabelTextColor
    return this
  }
  fun setLoginImageButtonLabelTextSize(mLoginImageButtonLabelTextSize: Float): LoginDialogBuilder {
    this.loginImageButtonLabelTextSize = mLoginImageButtonLabelTextSize
    return this
  }
  fun setLogoDrawableResourceId(mLogoDrawableResourceId: Int): LoginDialogBuilder {
    this.logoDrawableResourceId = mLogoDrawableResourceId
    return this
  }
  /**
   * Setting this to false sets facebookVisible to false on the next build(); the Google and guest
   * setters below work the same way.
   */
  fun setNeedFacebookLogin(mNeedFacebookLogin: Boolean): LoginDialogBuilder {
    this.needFacebookLogin = mNeedFacebookLogin
    return this
  }
  fun setNeedGoogleLogin(mNeedGoogleLogin: Boolean): LoginDialogBuilder {
    this.needGoogleLogin = mNeedGoogleLogin
    return this
  }
  fun setNeedGuestLogin(mNeedGuestLogin: Boolean): LoginDialogBuilder {
    this.needGuestLogin = mNeedGuestLogin
    return this
  }
  fun setTitleText(mTitleText: String): LoginDialogBuilder {
    this.titleText = mTitleText
    return this
  }
  fun setTitleTextColor(mTitleTextColor: Int): LoginDialogBuilder {
    this.titleTextColor = mTitleTextColor
    return this
  }
  fun setTitleTextSize(mTitleTextSize: Float): LoginDialogBuilder {
    this.titleTextSize = mTitleTextSize
    return this
  }
  /**
   * The check is false both when the dialog is already showing and when build() has not run.
   * Before build(), dialog?.isShowing is null, and null == false is false. So calling show() first
   * is a no-op, not an error.
   */
  fun show() {
    if (dialog?.isShowing == false) {
      dialog?.show()
    }
  }
  /**
   * Passes only when a dialog has been built and is currently showing; in every other case nothing
   * happens.
   */
  fun dismiss() {
    if (dialog?.isShowing == true) {
      dialog?.dismiss()
    }
  }
}
