/*
 * Nullable holder for a login result: a token, a user id and two int flags.
 */
package cc.dralavo.qinkey.model

data class LoginResultModel(
    val token: String?,
    val user_id: Int?,
    val is_new: Int?,
    val is_activity_today: Int?,
)
