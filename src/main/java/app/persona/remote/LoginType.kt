/*
 * LOGIN and BIND are the only modes, and each authorization carries exactly one of them.
 */
package app.persona.remote

/** What a brick third-party authorization is for: signing in, or binding to the current user. */
enum class LoginType {
    LOGIN,
    BIND,
}
