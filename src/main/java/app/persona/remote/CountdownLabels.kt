/*
 * Holds a verification-code countdown's length and tick in milliseconds plus its button texts,
 * with one shared preset.
 */
package app.persona.remote

internal sealed class CountdownLabels(

    /**
     * 倒计时总时长（毫秒）
     */
    val totalMs: Long,

    /**
     * 倒计时间隔（毫秒）
     */
    val intervalMs: Long,

    val fetchText: String,
    val resendText: String,
    val remainingText: String,
) {
    class DefaultCountdownLabels : CountdownLabels(
        totalMs = 1000L * 60,
        intervalMs = 1000L,
        fetchText = "获取验证码",
        resendText = "再次发送",
        remainingText = "剩余",
    ) {
        companion object {
            val DEFAULT = DefaultCountdownLabels()
        }
    }

}
