/*
 * Reports the init outcome to the configured callback, if any.
 */
package app.persona.remote

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.notifyInitCallback(isSuccess: Boolean) {
    if (isSuccess) {
        AppConfig.callback?.onInitSuccess()
    } else {
        AppConfig.callback?.onInitFailed()
    }
}
