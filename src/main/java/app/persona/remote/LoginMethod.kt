/*
 * eventId gives each method a lowercase tag. New entries go at the end; for example, WeiXin is
 * saved as ordinal 2.
 */
package app.persona.remote

/**
 * How the user logged in. The ordinal is saved as LAST_LOGIN_TYPE, so the order must stay.
 */
enum class LoginMethod(val eventId: String) {
    Phone("phone"),
    OneKey("one_key"),
    WeiXin("weixin"),
    QQ("qq"),
}
