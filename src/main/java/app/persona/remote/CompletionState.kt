/*
 * Records a completion cause plus a handled flag kept as an int, which is read and set atomically
 * through one shared field updater.
 */
package app.persona.remote

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * 以异常结束的完成状态，记录该异常是否已被处理。
 */
open class CompletionState(
    @JvmField val cause: Throwable?,
    handled: Boolean = false
) {
    // 通过 AtomicIntegerFieldUpdater 按字段名访问
    @Volatile
    private var `_handled$volatile`: Int = if (handled) 1 else 0

    val isHandled: Boolean get() = handledUpdater.get(this) != 0
    /**
     * Moves the flag from 0 to 1 only once; later calls, or calls on a state built with handled =
     * true, return false.
     */
    fun tryHandle(): Boolean = handledUpdater.compareAndSet(this, 0, 1)
    override fun toString(): String = "${this::class.java.simpleName}[$cause]"

    companion object {
        private val handledUpdater = AtomicIntegerFieldUpdater.newUpdater(CompletionState::class.java, "_handled\$volatile")
    }
}
