// A stand-in for the QQ open SDK's IUiListener (com.tencent.tauth), which is not served.
package com.tencent.tauth

interface IUiListener {
    fun onComplete(response: Any?)
    fun onError(error: UiError?)
    fun onCancel()
    fun onWarning(code: Int)
}
