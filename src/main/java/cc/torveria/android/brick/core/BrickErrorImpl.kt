/*
 * Immutable error value holding a code, message and optional memo; copy and error return new
 * instances with the memo or message replaced, so shared constants stay untouched.
 */
package cc.torveria.android.brick.core

open class BrickErrorImpl (errorCode: Int, errorMessage: String, extraMemo: String? = null) : BrickError{

    private val errorCode : Int = errorCode

    private val errorMessage : String = errorMessage

    private val extraMemo : String ?= extraMemo

    override fun getCode(): Int {
        return   errorCode
    }

    override fun getMessage(): String {
        return  errorMessage
    }

    fun getMemo(): String?{
        return extraMemo
    }

    /**
     * For example SDK_ERROR.copy("x") gives code -2, message "error" and memo "x".
     */
    fun copy(extraMemo: String): BrickErrorImpl {
       return BrickErrorImpl(getCode(),getMessage(),extraMemo)
    }

    /**
     * Keeps code and memo, swapping only the message.
     */
    fun error(message : String): BrickErrorImpl {
        return    BrickErrorImpl(getCode(),message,getMemo())
    }

    companion object {

        @JvmField
        val SDK_INIT_ERROR  = BrickErrorImpl(-1,"init sdk error because key or secret can not be empty")

        @JvmField
        val SDK_ERROR = BrickErrorImpl(-2, "error")

    }


}
