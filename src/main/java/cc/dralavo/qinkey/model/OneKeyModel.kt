/*
 * Nullable result fields (codes, message, request ids, vendor name and token) in a data class
 * compared by value.
 */
package cc.dralavo.qinkey.model

data class OneKeyModel(
    val carrierFailedResultData: String?,
    val code: String?,
    val msg: String?,
    val requestId: String?,
    val requestCode: Int?,
    val vendorName: String?,
    val token: String?,
)
