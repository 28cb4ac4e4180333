/*
 * A centred dialog that cannot be cancelled and reports a won challenge from a
 * ChallengeChatAnswerModel reply. It shows the reply's prompt, an invitation to share and a replay
 * button. Replay, share and close taps go to ChatDialogListener together with the dialog. Replay
 * also passes the whole reply, so the screen can restart the level knowing the remaining try
 * counts.
 */
package app.persona.remote

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import cc.dralavo.qinkey.databinding.DialogChallengeSuccessBinding
import cc.dralavo.qinkey.model.challenge.ChallengeChatAnswerModel
import cc.torveria.hzbc.base.R

/**
 * Shown when a challenge reply says is_success == 1. Like ChallengeFailDialog it never dismisses
 * itself: the listener decides.
 */
class ChallengeSuccessDialog(
    private val context: Activity,
    private val result: ChallengeChatAnswerModel,
    private val listener: ChatDialogListener
) : Dialog(context, R.style.MyDialog) {
    private lateinit var binding: DialogChallengeSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogChallengeSuccessBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // A missing prompt leaves the description empty.
        binding.tvDes.text = result.prompt ?: ""
        binding.tvInviteDes.text = "分享给好友，邀请TA一起来挑战"
        // Non-VIP users see their tries, as on the fail dialog.
        if (result.is_vip != 1) {
            // For example, challenge_num 2 and challenge_total_num 3 append "2/3" to the replay
            // label. VIP users (is_vip == 1) get the bare label.
            binding.btnAgain.text = "再次挑战${result.challenge_num}/${result.challenge_total_num}"
        } else {
            binding.btnAgain.text = "再次挑战"
        }
        binding.btnAgain.setOnClickListener { listener.onContinue(this, result) }
        binding.btnShare.setOnClickListener { listener.onShare(this) }
        binding.ivClose.setOnClickListener { listener.onClose(this) }
        window?.let { w ->
            val attrs = w.attributes
            attrs.gravity = Gravity.CENTER
            attrs.width = -1
            // WRAP_CONTENT (-2) lets the height follow the layout, while MATCH_PARENT (-1) fills
            // the width.
            attrs.height = -2
            w.attributes = attrs
        }
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}
