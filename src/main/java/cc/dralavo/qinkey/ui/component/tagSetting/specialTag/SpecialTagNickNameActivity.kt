/*
 * Collects a nickname for a special flag and sends it in one of two ways. When the "alterSpecial"
 * extra is true, it submits the "id" extra and the nickname through loadCallTags and closes once
 * the callTags result succeeds. Otherwise it makes no request and passes the nickname as the
 * "name" extra to SpecialTagCareerActivity. The loading dialog is used only on the edit path.
 */
package cc.dralavo.qinkey.ui.component.tagSetting.specialTag

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import app.persona.remote.LoadingDialog
import app.persona.remote.ToastHelper
import app.persona.remote.ViewUtils
import app.persona.remote.observe
import cc.dralavo.qinkey.databinding.ActivitySpecialTagNickNameBinding
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.component.tagSetting.SpecialFlagViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SpecialTagNickNameActivity : Hilt_SpecialTagNickNameActivity() {
    private val pageTitle = "专属人设昵称-界面"

    private val viewModel: SpecialFlagViewModel by viewModels()
    /**
     * Assigned in initViewBinding; the listeners read it, so that method has to run before
     * initListener.
     */
    private lateinit var binding: ActivitySpecialTagNickNameBinding

    override fun initListener() {
        super.initListener()
        binding.ivBack.setOnClickListener { onBackClick(it) }
        binding.root.setOnClickListener { onRootClick(it) }
        binding.btnNext.setOnClickListener { onSaveClick(it) }
    }

    override fun initViewBinding() {
        binding = ActivitySpecialTagNickNameBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Only callTags is observed, because only the edit path calls the view model.
     */
    override fun observeViewModel() {
        observe(viewModel.callTags) { result ->
            handleSpecialFlagAlterNickName(result)
        }
    }


    /**
     * The dialog is dismissed first, so it closes on both success and failure.
     */
    fun handleSpecialFlagAlterNickName(result: HttpResult<List<String>>) {
        LoadingDialog.dismissLoading()
        if (result.isSuccess) {
            finish()
        } else {
            ToastHelper.show(this@SpecialTagNickNameActivity, result.message)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onRootClick(view: View) {
        ViewUtils.hideKeyboard(binding.edtName)
    }

    private fun onSaveClick(view: View) {
        val name = binding.edtName.text.toString()
        // Whitespace-only input is rejected, but the untrimmed text is what gets forwarded or
        // sent.
        if (name.trim().isEmpty()) {
            ToastHelper.show(this, "")
        } else {
            // A missing extra counts as false, which selects the forward-to-career path.
            val alter = intent.getBooleanExtra("alterSpecial", false)
            if (alter) {
                LoadingDialog.showLoading(this)
                viewModel.loadCallTags(intent.getStringExtra("id") ?: "", name)
            } else {
                // No loading dialog and no finish here, so going back from the career screen
                // returns to this one.
                startActivity(
                    Intent(
                        this@SpecialTagNickNameActivity,
                        SpecialTagCareerActivity::class.java
                    )
                        .putExtra("name", name)
                )
            }
        }
    }

}
