package cc.torveria.android.guiyin.manager

import androidx.annotation.Keep
import kotlin.LazyThreadSafetyMode

class ContextManager {
    companion object {
        /**
         * SYNCHRONIZED makes concurrent first calls share a single instance.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ContextManager()
        }

        @Keep
        fun getInstance() = instanceLazy.value
    }
}
