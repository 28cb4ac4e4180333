/*
 * Shows a centered dialog after a failed challenge and forwards each button tap to a
 * ChatDialogListener, passing the dialog itself. onCreate inflates the layout, sets it as the
 * content, wires the views and then sets up the window. Button labels depend on the VIP flag in
 * the answer model. The dialog cannot be cancelled, so closing it is left to the listener.
 */
package app.persona.remote

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import cc.dralavo.qinkey.databinding.DialogChallengeFailBinding
import cc.dralavo.qinkey.model.challenge.ChallengeChatAnswerModel
import cc.torveria.hzbc.base.R

class ChallengeFailDialog(
    private val context: Activity,
    private val result: ChallengeChatAnswerModel,
    private val onChallengeCallback: ChatDialogListener
) : Dialog(context, R.style.MyDialog) {
    /**
     * Assigned only in onCreate, so bindViews must not run before it.
     */
    private lateinit var binding: DialogChallengeFailBinding

    private fun onShareClick(view: View) {
        this.onChallengeCallback.onShare(this)
    }

    private fun onCloseClick(view: View) {
        this.onChallengeCallback.onClose(this)
    }

    private fun onRetryClick(view: View) {
        // The same answer model received at construction is handed back, so the listener can retry
        // with it.
        this.onChallengeCallback.onContinue(this, result)
    }

    private fun onVipClick(view: View) {
        this.onChallengeCallback.onPay(this)
    }

    private fun bindViews() {
        binding.btnAgain.setOnClickListener { view ->
            this.onRetryClick(view)
        }
        binding.btnShare.setOnClickListener { view ->
            this.onShareClick(view)
        }
        binding.tvVip.setOnClickListener { view ->
            this.onVipClick(view)
        }
        binding.ivClose.setOnClickListener { view ->
            this.onCloseClick(view)
        }
        binding.tvDes.text = this.result.prompt ?: ""
        val isVip = this.result.is_vip
        // A null is_vip, or any value other than 1, counts as non-VIP and shows counters; for
        // example, challenge_num 2 and challenge_total_num 5 give "重新挑战2/5". The share counter's
        // denominator is fixed at 5.
        if (isVip == null || isVip != 1) {
            binding.btnShare.text = "去分享${result.show_num}/5"
            val challengeNum = result.challenge_num
            val challengeTotalNum = result.challenge_total_num
            binding.btnAgain.text = "重新挑战${challengeNum}/${challengeTotalNum}"
        } else {
            binding.btnShare.text = "去分享"
            binding.btnAgain.text = "重新挑战"
        }
        // Runs each time the views are bound, so it fires once for each onCreate.
        EventTracker.trackLegacy("QsTYHMtB")
    }

    private fun configureWindow() {
        val window = this.window
        val windowAttributes = window?.attributes
        windowAttributes?.gravity = Gravity.CENTER
        // -1 and -2 are the LayoutParams values MATCH_PARENT and WRAP_CONTENT: full width, with
        // height fitted to the content.
        windowAttributes?.width = -1
        windowAttributes?.height = -2
        this.setCanceledOnTouchOutside(false)
        // Neither back nor an outside touch dismisses it, so it goes away only if the listener
        // dismisses it.
        this.setCancelable(false)
        // The attributes are written back here, because changing the fetched object alone may not
        // update the window.
        window?.setAttributes(windowAttributes)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = DialogChallengeFailBinding.inflate(LayoutInflater.from(this.context))
        this.setContentView(this.binding.root)
        // Runs after setContentView, so the binding's views are already attached when listeners
        // and texts are set.
        this.bindViews()
        this.configureWindow()
    }
}
