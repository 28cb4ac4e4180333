/*
 * Defines the ads module's error value, which extends the core error with an optional code and
 * message reported by an underlying adapter. The companion holds shared template instances.
 * Callers derive variants through copy, which attaches adapter details, or memo, which replaces
 * the extra memo. Both build a new instance, so a shared template is never altered by them.
 */
package cc.torveria.android.brick.ads

import androidx.annotation.Keep
import cc.torveria.android.brick.core.BrickErrorImpl

@Keep
class BrickAdsError(
    errorCode: Int,
    errorMessage: String,
    extraMemo: String? = null,
    private val adapterErrorCode: Int? = null,
    private val adapterErrorMessage: String? = null,
) : BrickErrorImpl(errorCode, errorMessage, extraMemo) {
    companion object {
        /**
         * Takes its code and message from the core SDK_INIT_ERROR, so both layers report the same
         * values.
         */
        val SDK_INIT_ERROR = BrickAdsError(
            errorCode = BrickErrorImpl.SDK_INIT_ERROR.getCode(),
            errorMessage = BrickErrorImpl.SDK_INIT_ERROR.getMessage(),
        )
        val NO_FILL = BrickAdsError(1002, "no fill")
        val UNSPECIFIED = BrickAdsError(1003, "unspecified error")
        val INVALID_LOAD_STATE = BrickAdsError(1004, "invalid load state")
        val INVALID_CONFIGURATION = BrickAdsError(1005, "invalid configuration")
        val REQUEST_INVALID = BrickAdsError(1006, "request invalid")
        val REQUEST_PARAMS_MISMATCH = BrickAdsError(1006, "request params mismatch")
        val NOT_INITIALIZED = BrickAdsError(1007, "not initialized")
        val AD_NOT_READY = BrickAdsError(1008, "ad not ready")
        val TIMEOUT = BrickAdsError(1009, "request timed out")
        val NOTWORK_ERROR = BrickAdsError(2000, "notwork error")
        val SERVER_ERROR = BrickAdsError(2001, "server error")
        val INTERNAL_ERROR = BrickAdsError(2002, "internal error")
        val SIGNAL_COLLECTION_TIMEOUT = BrickAdsError(2003, "signal collection timed out")
        val SIGNAL_COLLECTION_NOT_SUPPORTED = BrickAdsError(2004, "signal collection not supported")
        val WEBVIEW_ERROR = BrickAdsError(2005, "webview error")
        val AD_EXPIRED = BrickAdsError(2006, "ad expired")
        val AD_FREQUENCY_CAPPED = BrickAdsError(2007, "ad frequency capped")
        val REWARD_ERROR = BrickAdsError(2008, "reward error")
        val MISSING_REQUIRED_NATIVE_AD_ASSETS = BrickAdsError(2009, "missing native ad assets")
        val MISSING_ACTIVITY = BrickAdsError(2010, "missing activity")
        val AD_DISPLAY_FAILED = BrickAdsError(2011, "ad display failed")

        val APP_ID_CONFIG_ERROR = BrickAdsError(2012, "app id config error")
        val UNKNOWN_ERROR = BrickAdsError(2013, "unknown error")

        val ADAPTER_NOT_CREATE_ERROR = BrickAdsError(2014, "adapter not create success")
    }

    /**
     * Null unless the instance came from copy, or from a constructor call that passed adapter
     * values.
     */
    val thirdErrorCode: Int?
        get() = adapterErrorCode
    val thirdErrorMessage: String?
        get() = adapterErrorMessage

    /**
     * Keeps code, message and memo and sets only the adapter fields; for example, NO_FILL.copy(3,
     * "x") yields code 1002 with thirdErrorCode 3 and thirdErrorMessage "x".
     */
    fun copy(
        mAdapterErrorCode: Int,
        mAdapterErrorMessage: String,
    ): BrickAdsError {
        return BrickAdsError(getCode(), getMessage(), getMemo(), mAdapterErrorCode, mAdapterErrorMessage)
    }

    /**
     * Keeps code, message and any adapter fields, replacing only the memo, so calling copy and
     * then memo keeps both sets of details.
     */
    fun memo(extraMemo: String): BrickAdsError {
        return BrickAdsError(getCode(), getMessage(), extraMemo, thirdErrorCode, thirdErrorMessage)
    }

    /**
     * Prints all five values on one line, with null adapter fields shown as "null".
     */
    override fun toString(): String {
        return "code=${getCode()} message=${getMessage()} adapterErrorCode=$adapterErrorCode  " +
                "adapterErrorMessage=$adapterErrorMessage extraMemo=${getMemo()}"
    }

}
