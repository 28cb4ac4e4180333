package cc.dralavo.qinkey.ui.component.keyborad

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import cc.dralavo.qinkey.network.base.ApiClient

import kotlinx.coroutines.Dispatchers

import q.i.n.k.ChatRepository
import q.i.n.k.ChatRepositoryImpl
import q.i.n.k.ContextProvider
import q.i.n.k.LocalStore
import q.i.n.k.UserRepository
import q.i.n.k.UserRepositoryImpl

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
            // view. Each repository gets its own LocalStore and ApiClient, so the two share no
            // instance.
            if (chatRepositoryInstance == null) {
                chatRepositoryInstance = ChatRepositoryImpl(
                    localStorage = LocalStore(),
                    apiClient = ApiClient(context, ContextProvider(context)),
                    ioDispatcher = Dispatchers.IO
                )
            }
            return chatRepositoryInstance!!
        }

    // Created on first access
    val userRepository: UserRepository
        get() {
            if (userRepositoryInstance == null) {
                userRepositoryInstance = UserRepositoryImpl(
                    localStorage = LocalStore(),
                    apiClient = ApiClient(context, ContextProvider(context)),
                    ioDispatcher = Dispatchers.IO
                )
            }
            return userRepositoryInstance!!
        }
}
