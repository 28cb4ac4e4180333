package app.persona.remote

import android.content.Context
import android.content.SharedPreferences
import cc.torveria.android.brick.core.manager.ContextManager

/**
 * 延迟初始化的 SharedPreferences 提供者。
 *
 * 【配置参数】
 *  - 存储名称："brick"
 *  - 访问模式：[Context.MODE_PRIVATE] — 数据仅本应用可读写
 *
 * Context 取自 ContextManager 单例的 ApplicationContext。
 */
object SharedPrefsProvider : () -> SharedPreferences {
    override fun invoke(): SharedPreferences {
        // Runs on first use of SharedPrefsStore, so ContextManager must hold a context by then.
        val context = ContextManager.instance.mContext
        return context.applicationContext
            .getSharedPreferences("brick", Context.MODE_PRIVATE)
    }
}
