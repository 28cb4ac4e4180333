/*
 * Holds an action's current string and an optional next string.
 */
package cc.torveria.android.guiyin.model

class GuiyinActionData(
    val current: String,
    val next: String?
) {
}
