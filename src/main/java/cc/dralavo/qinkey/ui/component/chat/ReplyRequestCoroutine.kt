/*
 * Suspending routine that ends one answer row's loading state, then types the reply into the
 * answer field one character at a time, and then shows the next-step hint.
 */
package cc.dralavo.qinkey.ui.component.chat

import cc.dralavo.qinkey.model.ChatAnswerTypeModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 逐字显示回答内容的协程
 */
class ReplyRequestCoroutine(
    private val activity: ChatActivity,
    private val position: Int,
    private val resultText: String,
) {
    suspend operator fun invoke() {
        (activity.introAdapter?.getItem(position) as ChatAnswerTypeModel?)?.isLoading = false
        // Only that row is redrawn. A null adapter skips both this step and the one above.
        activity.introAdapter?.notifyItemChanged(position)
        // For example, "Hi" gives two setText calls, "H" then "Hi", about 200 ms in all.
        resultText.forEach {
            // 模拟打印机效果,逐字追加到回答文本
            activity.binding.etAnswer.setText("${activity.binding.etAnswer.text}$it")
            // Only the wait runs on IO. setText runs in the caller's context, so invoke must run
            // where view updates are allowed.
            withContext(Dispatchers.IO) {
                delay(100)
            }
        }
        // Runs only after every character is typed. Cancelling during a delay skips it.
        activity.showStep2Hint()
    }
}
