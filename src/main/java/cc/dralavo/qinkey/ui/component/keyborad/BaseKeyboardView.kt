package cc.dralavo.qinkey.ui.component.keyborad

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import app.persona.remote.ChatRepository
import app.persona.remote.HttpService
import app.persona.remote.NetworkMonitor
import app.persona.remote.PersonaRemoteSource
import app.persona.remote.UserRemoteRepository
import app.persona.remote.UserRepository
import cc.dralavo.qinkey.network.base.HttpServiceHelper

import kotlinx.coroutines.Dispatchers

open class BaseKeyboardView(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    var mService: CustomKeyboardIME? = null

    /**
     * Null until the matching getter is first read.
     */
    private var chatRepositoryInstance: ChatRepository? = null
    private var userRepositoryInstance: UserRepository? = null

    // Created on first access
    val chatRepository: ChatRepository
        get() {
            // Built only on first read; later reads return the same instance for the life of this
            // view. Each repository gets its own HttpService and HttpServiceHelper, so the two share
            // no instance.
            if (chatRepositoryInstance == null) {
                chatRepositoryInstance = PersonaRemoteSource(
                    httpService = HttpService(),
                    httpServiceHelper = HttpServiceHelper(context, NetworkMonitor(context)),
                    ioDispatcher = Dispatchers.IO
                )
            }
            return chatRepositoryInstance!!
        }

    // Created on first access
    val userRepository: UserRepository
        get() {
            if (userRepositoryInstance == null) {
                userRepositoryInstance = UserRemoteRepository(
                    httpService = HttpService(),
                    httpServiceHelper = HttpServiceHelper(context, NetworkMonitor(context)),
                    ioDispatcher = Dispatchers.IO
                )
            }
            return userRepositoryInstance!!
        }

    // The keyboard parts override these; CustomKeyboardView passes each call on to its parts.
    open fun attachService(service: CustomKeyboardIME) {
        mService = service
    }

    open fun initView(service: CustomKeyboardIME) {
        mService = service
    }

    open fun refreshKeyboards() = Unit

    open fun onForegroundPackageChanged(currentProcessPackageName: String) = Unit

    open fun onProcessPackageName(currentProcessPackageName: String) = Unit

    open fun onReset() = Unit

    open fun onHidden() = Unit

    open fun onVisible() = Unit
}
