/*
 * Every address is rebuilt from HttpService.baseUrl() on each call, so a change of base URL takes
 * effect at once. The paired names return identical strings.
 */
package app.persona.remote

/**
 * Addresses of the H5 pages (agreements, feedback, pay banner, guide images) on the backend.
 */
object AgreementUrls {
    /**
     * "h5/" is appended with no separator, so the base URL must end in a slash for a well-formed
     * path.
     */
    fun getH5BaseUrl(): String = HttpService.baseUrl() + "h5/"

    /**
     * No trailing slash here, so resource names are added with a leading one, as payBannerUrl
     * does.
     */
    fun getResourceBaseUrl(): String = HttpService.baseUrl() + "res"

    fun userAgreementUrl(): String = getH5BaseUrl() + "user_agreement.html"

    fun getUserAgreementUrl(): String = userAgreementUrl()

    fun privacyAgreementUrl(): String = getH5BaseUrl() + "privacy.html"

    fun privacyUrl(): String = privacyAgreementUrl()

    fun privacyPolicyUrl(): String = privacyAgreementUrl()

    fun getPrivacyUrl(): String = privacyAgreementUrl()

    fun memberAgreementUrl(): String = getH5BaseUrl() + "member_agreement.html"

    fun memberUrl(): String = memberAgreementUrl()

    fun getVipAgreementUrl(): String = memberAgreementUrl()

    fun autoRenewAgreementUrl(): String = getH5BaseUrl() + "auto_renew.html"

    fun autoRenewUrl(): String = autoRenewAgreementUrl()

    fun getFeedbackUrl(): String = getH5BaseUrl() + "feedback.html"

    fun payBannerUrl(): String = getResourceBaseUrl() + "/pay_banner.png"

    val serviceChat: String
        get() = getH5BaseUrl() + "service_chat.html"
}
