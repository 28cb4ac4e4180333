/*
 * Groups optional user, revenue and action data, extra key-value fields and a referrer; every
 * field starts null.
 */
package cc.torveria.android.guiyin.model

/**
 * 基础数据
 */
class GuiyinTrackEventObject() {
    var userInfo: GuiyinUserInfo? = null
    var revenueData: GuiyinRevenueData? = null
    var actionData: GuiyinActionData? = null
    var otherReportJson: Map<String, Any>? = null
    var referrer: String? = null
}
