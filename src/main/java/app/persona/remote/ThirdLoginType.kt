/*
 * Each constant carries a fixed type, WX 1 and QQ 2, which differs from their ordinals 0 and 1.
 */
package app.persona.remote

/** Third-party account kind, sent to the server as `type`. */
enum class ThirdLoginType(val type: Int) {
    WX(1),
    QQ(2),
}
