/*
 * CountdownLabels supplies the total time, the tick interval and both texts. Nothing runs until
 * start() is called, and every tick disables the button again.
 */
package app.persona.remote

import android.os.CountDownTimer
import android.widget.TextView

/**
 * Resend countdown on the send-code button: disabled with the seconds left while it runs, then
 * enabled again with the resend label.
 */
internal class SendCodeTimer(
    private val button: TextView,
    private val labels: CountdownLabels = CountdownLabels.DefaultCountdownLabels.DEFAULT,
) : CountDownTimer(labels.totalMs, labels.intervalMs) {

    override fun onTick(millisUntilFinished: Long) {
        button.isEnabled = false
        // Integer division truncates, so 59,999 ms left shows 59s.
        button.text = "${labels.remainingText}${millisUntilFinished / 1000}s"
    }

    override fun onFinish() {
        button.isEnabled = true
        button.text = labels.resendText
    }
}
