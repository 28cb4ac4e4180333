/*
 * Holds a device token from an init result, which may be null.
 */
package cc.torveria.android.guiyin.model

class GuiyinInitResult(
    val device_token: String?
) {
}
