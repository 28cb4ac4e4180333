/*
 * The chosen flag lets choose act only once per dialog. The first button, close or cancel wins,
 * the dialog is dismissed, and only then does onChannel get the platform or null.
 */
package app.persona.remote

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import cc.dralavo.qinkey.databinding.DialogShareBinding
import cc.torveria.android.brick.share.BrickSharePlatform
import cc.torveria.hzbc.base.R

/**
 * Bottom sheet to pick where to share: WeChat or QQ. The callback gets the platform, or null when
 * the dialog is closed without a choice (cancel, close, back).
 */
class ShareChannelDialog(
    private val context: Activity,
    private val onChannel: (BrickSharePlatform?) -> Unit
) : Dialog(context, R.style.MyDialog) {
    private lateinit var binding: DialogShareBinding
    private var chosen = false

    private fun choose(platform: BrickSharePlatform?) {
        // Stops a second tap, or a cancel arriving after a choice, from calling onChannel twice.
        if (chosen) return
        chosen = true
        // Dismissed before the callback runs. dismiss() does not fire the cancel listener, which
        // only back or cancel() triggers.
        dismiss()
        onChannel(platform)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogShareBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.btnWeixin.setOnClickListener { choose(BrickSharePlatform.WeiXinSession) }
        binding.btnQq.setOnClickListener { choose(BrickSharePlatform.QQFriend) }
        binding.btnCancel.setOnClickListener { choose(null) }
        binding.ivClose.setOnClickListener { choose(null) }
        setOnCancelListener { choose(null) }
        window?.let { w ->
            val attrs = w.attributes
            attrs.gravity = Gravity.BOTTOM
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and a height that
            // fits the content.
            attrs.width = -1
            attrs.height = -2
            w.attributes = attrs
        }
    }
}
