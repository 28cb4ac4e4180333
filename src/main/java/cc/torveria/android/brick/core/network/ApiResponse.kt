/*
 * Holds a response code, message and payload text; only code 200 counts as success.
 */
package cc.torveria.android.brick.core.network

data class ApiResponse(
    val code: Int,
    val message: String?,
    val data: String?
) {
    val isSuccess: Boolean
        get() = code == 200
}
