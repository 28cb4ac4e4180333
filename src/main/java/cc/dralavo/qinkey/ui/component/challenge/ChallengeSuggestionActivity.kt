/*
 * Lets the user type a scene proposal, with a live character count and an optional contact. It
 * checks the text locally, sends it through the view model and shows the result. inflateBinding
 * sets the content view, and BaseActivity runs it before initViews and observeViewModel, so the
 * views exist when they are wired. A loading dialog covers the request from submit until the
 * result arrives.
 */
package cc.dralavo.qinkey.ui.component.challenge

import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import app.persona.remote.LiveDataObserver
import app.persona.remote.LoadingDialog
import app.persona.remote.ToastHelper
import cc.dralavo.qinkey.databinding.ActivityChallengeSceneSuggestionBinding
import cc.dralavo.qinkey.network.base.HttpResult
import dagger.hilt.android.AndroidEntryPoint

/**
 * 场景建议: the user proposes a challenge scene (and may leave a contact); it goes to
 * challenge/propose through ChallengeViewModel.verifyCode.
 */
@AndroidEntryPoint
class ChallengeSuggestionActivity : Hilt_ChallengeSuggestionActivity() {

    private lateinit var binding: ActivityChallengeSceneSuggestionBinding
    private val viewModel: ChallengeViewModel by viewModels()

    private val maxLength = 200

    override fun inflateBinding() {
        binding = ActivityChallengeSceneSuggestionBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {
        binding.tvDes.text = "想挑战什么场景？告诉我们，采纳后会上线哦"
        binding.tvNumber.text = "0/$maxLength"
        // Counts the raw typed length, spaces included, while submit checks the trimmed text.
        binding.edtContent.doAfterTextChanged { binding.tvNumber.text = "${it?.length ?: 0}/$maxLength" }
        binding.ivBack.setOnClickListener { finish() }
        binding.btnSubmit.setOnClickListener { submit() }
    }

    override fun observeViewModel() {
        LiveDataObserver.observe(this, viewModel.verifyLiveData, ::handleProposeResult)
    }

    private fun submit() {
        val content = binding.edtContent.text?.toString()?.trim() ?: ""
        // An empty proposal is refused here and never sent.
        if (content.isEmpty()) {
            ToastHelper.show(this, "请输入您的场景建议")
            return
        }
        // Checked after trimming: 205 typed characters, 10 of them surrounding spaces, pass as
        // 195.
        if (content.length > maxLength) {
            ToastHelper.show(this, "场景建议不能超过${maxLength}字")
            return
        }
        // The contact is optional; a blank one becomes an empty string and is still sent.
        val contact = binding.edtContact.text?.toString()?.trim() ?: ""
        LoadingDialog.showLoading(this)
        viewModel.verifyCode(content, contact)
    }

    private fun handleProposeResult(result: HttpResult<String>) {
        // Dismissed on success and failure alike, so the dialog never stays up after a result.
        LoadingDialog.dismissLoading()
        if (result.isSuccess()) {
            ToastHelper.show(this, "提交成功，感谢您的建议")
            finish()
        } else {
            ToastHelper.show(this, result.message)
        }
    }
}
