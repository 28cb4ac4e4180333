/*
 * Provides one shared ContextManager, built lazily under a lock on the first getInstance call;
 * reading mContext before it is assigned throws UninitializedPropertyAccessException.
 */
package cc.torveria.android.guiyin.manager

import android.content.Context
import androidx.annotation.Keep
import kotlin.LazyThreadSafetyMode

class ContextManager {
    /** The application context, set by GuiyinSDK.initGuiyin. */
    lateinit var mContext: Context

    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ContextManager()
        }

        @Keep
        fun getInstance() = instanceLazy.value
    }
}
