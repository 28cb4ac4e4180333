package cc.dralavo.qinkey.network.base

import java.io.Serializable

/**
 * @ClassName HttpResult
 * @Description 服务器返回消息
 */
class HttpResult<out T>(
    val data : T?,
    val message : String,
    val code : Int
) : Serializable {

    /** The same check as isSuccess(), read as a property. */
    val isSuccess: Boolean
        @JvmName("successful") get() = isSuccess()

    fun isSuccess(): Boolean {
        return code == NetworkStatus.Success.code //只有code是200才是成功。
    }

    /**
     * Failure form: data stays null, so callers should check isSuccess first.
     */
    constructor(message: String, code: Int) : this(null, message, code)

}
