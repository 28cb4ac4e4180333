// A stand-in for the QQ open SDK's UiError (com.tencent.tauth), which is not served.
package com.tencent.tauth

/**
 * Holds an error's code, message and detail in public fields.
 */
class UiError(@JvmField val errorCode: Int, @JvmField val errorMessage: String?, @JvmField val errorDetail: String?)
