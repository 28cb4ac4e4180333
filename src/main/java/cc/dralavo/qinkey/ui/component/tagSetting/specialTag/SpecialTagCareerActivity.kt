/*
 * Collects a career for a persona flow and either forwards it to the hobby screen or submits it
 * through SpecialFlagViewModel. When the launching intent sets alterSpecial, the career is
 * submitted and the screen closes on success. That same extra picks the mode in both initView and
 * next. The update's outcome arrives through the careerTags observer registered in initObserver.
 */
package cc.dralavo.qinkey.ui.component.tagSetting.specialTag

import android.content.Intent
import androidx.activity.viewModels
import cc.dralavo.qinkey.databinding.ActivitySpecialTagCareerBinding
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.component.tagSetting.SpecialFlagViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.persona.remote.LoadingDialog
import app.persona.remote.ToastHelper
import app.persona.remote.gone
import app.persona.remote.hideKeyboard
import app.persona.remote.observe
import app.persona.remote.visible

@AndroidEntryPoint
class SpecialTagCareerActivity : Hilt_SpecialTagCareerActivity() {
    private val title: String = "专属人设职业-界面"
    private lateinit var binding: ActivitySpecialTagCareerBinding
    override fun initContentView() {
        binding = ActivitySpecialTagCareerBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private val viewModel by viewModels<SpecialFlagViewModel>()

    override fun initObserver() {
        observe(viewModel.careerTags, ::handleSpecialFlagAlterCareer)
    }

    override fun initView() {
        super.initView()
        binding.ivBack.setOnClickListener { finish() }
        binding.root.setOnClickListener {
            binding.edtCareer.hideKeyboard()
        }
        //是否显示跳过按钮
        if (intent.getBooleanExtra("alterSpecial", false))
            // In alter mode the skip path is hidden, so the screen can only be left by back or by
            // a successful update.
            binding.tvSkip.gone() else binding.tvSkip.visible()
        // Skipping still sends the career extra, as an empty string, so the hobby screen receives
        // "" rather than nothing.
        binding.tvSkip.setOnClickListener {
            startActivity(Intent(this, SpecialTagHobbyActivity::class.java).apply {
                putExtra("name", intent.getStringExtra("name"))
                putExtra("career", "")
            })
        }
        binding.btnNext.setOnClickListener { next() }
    }

    private fun next() {
        val career = binding.edtCareer.text.toString()
        // Only the trimmed text is checked, so "   " is rejected, while " chef " passes and is
        // sent with its spaces.
        if (career.trim().isEmpty()) {
            ToastHelper.show(this, "请输入您的职业")
            return
        }
        if (intent.getBooleanExtra("alterSpecial", false)) {
            // The dialog is dismissed in handleSpecialFlagAlterCareer on both success and failure;
            // a missing id extra is sent as "".
            LoadingDialog.showLoading(this)
            viewModel.loadCareerTags(id = intent.getStringExtra("id") ?: "", career = career)
            return
        }
        startActivity(Intent(this, SpecialTagHobbyActivity::class.java).apply {
            putExtra("name", intent.getStringExtra("name"))
            putExtra("career", career)
        })
    }

    /**
     * The returned tag list is not read: success just finishes this screen, and failure keeps it
     * open and shows the result message.
     */
    private fun handleSpecialFlagAlterCareer(result: HttpResult<List<String>>) {
        LoadingDialog.dismissLoading()
        if (result.isSuccess) {
            finish()
            return
        }
        ToastHelper.show(this, result.message)
    }
}
