/*
 * Collects a name for a special flag from a text field and either creates a new flag or renames an
 * existing one, depending on the "alterSpecial" extra. The create path sends the typed name
 * together with values passed in by earlier screens (career, head, hobbys, tags, name) and the
 * user's sex from the session. The rename path sends only the "id" extra and the new name. Results
 * come back through the view model's savedFlag and nameTags streams. The loading dialog is shown
 * before each request and dismissed in the matching handler.
 */
package cc.dralavo.qinkey.ui.component.tagSetting.specialTag

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import app.persona.remote.LoadingDialog
import app.persona.remote.ToastHelper
import app.persona.remote.UserSession
import app.persona.remote.ViewUtils
import app.persona.remote.observe
import cc.dralavo.qinkey.databinding.ActivitySpecialTagNameBinding
import cc.dralavo.qinkey.model.SingleIdResultModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.component.tagSetting.SpecialFlagViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SpecialTagNameActivity : Hilt_SpecialTagNameActivity() {
    private val pageTitle = "专属人设称呼-界面"

    private val viewModel: SpecialFlagViewModel by viewModels()
    /**
     * Assigned in initViewBinding; initListener and onRootClick read it, so they depend on that
     * having run first, or the lateinit access throws.
     */
    private lateinit var binding: ActivitySpecialTagNameBinding


    override fun initListener() {
        super.initListener()
        binding.ivBack.setOnClickListener { onBackClick(it) }
        binding.root.setOnClickListener { onRootClick(it) }
        binding.btnNext.setOnClickListener { onSaveClick(it) }
    }

    override fun initViewBinding() {
        binding = ActivitySpecialTagNameBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * savedFlag carries the result of the create request and nameTags the result of the rename
     * request, so each has its own handler.
     */
    override fun observeViewModel() {
        observe(viewModel.savedFlag) { result ->
            handleCreateSpecialFlag(result)
        }

        observe(viewModel.nameTags) { result ->
            handleSpecialFlagAlterName(result)
        }

    }

    /**
     * Handles the create result: on success it opens the list screen and then the detail screen
     * for the new id, and closes this one.
     */
    fun handleCreateSpecialFlag(result: HttpResult<SingleIdResultModel>) {
        LoadingDialog.dismissLoading()
        if (result.isSuccess) {
            ToastHelper.show(this@SpecialTagNameActivity, "")

            // The list screen is started before the detail screen, so the detail screen is the one
            // launched last.
            val intent = Intent(this@SpecialTagNameActivity, SpecialTagListActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)

            val intent2 = Intent(this@SpecialTagNameActivity, SpecialTagDetailActivity::class.java)
            // A missing id in the response is passed on as an empty string rather than failing.
            val id = result.data?.id ?: ""
            intent2.putExtra("id", id)
            startActivity(intent2)

            // Finishing after both launches takes this naming screen out of the back stack.
            finish()
        } else {
            ToastHelper.show(this@SpecialTagNameActivity, result.message)
        }
    }

    /**
     * Handles the rename result; the dialog is dismissed whether or not the request succeeded.
     */
    fun handleSpecialFlagAlterName(result: HttpResult<List<String>>) {
        if (result.isSuccess) {
            finish()
        } else {
            ToastHelper.show(this@SpecialTagNameActivity, result.message)
        }
        LoadingDialog.dismissLoading()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onRootClick(view: View) {
        ViewUtils.hideKeyboard(binding.edtName)
    }

    private fun onSaveClick(view: View) {
        val name = binding.edtName.text.toString()
        // A blank or whitespace-only entry is rejected, but the untrimmed text is what gets sent.
        if (name.trim().isEmpty()) {
            ToastHelper.show(this, "")
        } else {
            // The extra defaults to false, so a launch without it takes the create path.
            val alter = intent.getBooleanExtra("alterSpecial", false)
            if (alter) {
                LoadingDialog.showLoading(this)
                viewModel.loadNameTags(intent.getStringExtra("id") ?: "", name)
            } else {
                LoadingDialog.showLoading(this)
                // With no session user or no sex value, an empty string is sent.
                val useInfo = UserSession.getUseInfo()
                val usSex = useInfo?.user_sex ?: ""
                // The typed text goes in as the first argument, while the "name" extra from the
                // launching screen is passed separately as the last one; each missing extra
                // becomes an empty string.
                viewModel.saveSpecialFlag(
                    name,
                    intent.getStringExtra("career") ?: "",
                    usSex.toString(),
                    intent.getStringExtra("head") ?: "",
                    intent.getStringExtra("hobbys") ?: "",
                    intent.getStringExtra("tags") ?: "",
                    intent.getStringExtra("name") ?: "",
                )
            }
        }
    }

}
