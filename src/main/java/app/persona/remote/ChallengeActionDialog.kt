/*
 * A centred dialog that cannot be cancelled and tells the user the day's challenge tries are used
 * up. Its share, VIP and close buttons go straight to a ChatDialogListener. onCreate inflates the
 * binding and sets the message. It then routes each tap along with the dialog itself, so the
 * listener chooses whether to dismiss, and finally stretches the window across the screen.
 */
package app.persona.remote

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import cc.dralavo.qinkey.databinding.DialogChallengeCountFinishBinding
import cc.torveria.hzbc.base.R

/**
 * Shown when the server answers a challenge start with 504 (no tries left): share for an extra
 * try, or open VIP. Back and outside taps are ignored, like the other challenge dialogs.
 */
class ChallengeActionDialog(
    private val context: Activity,
    private val listener: ChatDialogListener
) : Dialog(context, R.style.MyDialog) {
    private lateinit var binding: DialogChallengeCountFinishBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogChallengeCountFinishBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.tvInviteDes.text = "今日挑战次数已用完，分享可获得额外挑战次数"
        binding.btnShare.setOnClickListener { listener.onShare(this) }
        binding.btnVip.setOnClickListener { listener.onPay(this) }
        binding.ivClose.setOnClickListener { listener.onClose(this) }
        window?.let { w ->
            val attrs = w.attributes
            attrs.gravity = Gravity.CENTER
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the dialog fills the screen width and
            // its height fits the content.
            attrs.width = -1
            attrs.height = -2
            w.attributes = attrs
        }
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}
