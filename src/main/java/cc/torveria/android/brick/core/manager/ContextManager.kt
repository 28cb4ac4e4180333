/*
 * Holds one process-wide Context behind a lazily created, synchronized singleton; mContext must be
 * assigned before getContext is called.
 */
package cc.torveria.android.brick.core.manager

import android.content.Context
import androidx.annotation.Keep

class ContextManager {

    /**
     * Throws if mContext has not been assigned yet.
     */
    fun getContext(): Context {
        return mContext
    }

    /**
     * 应用 Context，使用前需先赋值
     */
    lateinit var mContext: Context

    companion object {
        // 只在第一次外部访问时才创建实例，并且是线程安全的
        private val lazyInstance: Lazy<ContextManager> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ContextManager() }

        /**
         * 获取的实例
         */
        @get:Keep
        val instance: ContextManager
            get() {
                return lazyInstance.value
            }
    }

}
