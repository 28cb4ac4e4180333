/*
 * Lets the user choose a sex and then either hands it to the next setup step or saves it as an
 * edit, depending on two boolean intent extras. With neither extra set, the screen is an
 * onboarding step that shows the page indicator and forwards the choice to SelectBirthdayActivity.
 * With "isAlterLoginUserPage" it saves the logged-in user's sex through UserInfoViewModel, and
 * with "alterSpecial" it saves a tag's sex through SpecialFlagViewModel. Sex is encoded as 1 for
 * male and 2 otherwise. While a save is pending the submit button is disabled, and it is
 * re-enabled when the observed result arrives.
 */
package cc.dralavo.qinkey.ui.component.initStep

import android.content.Intent
import androidx.activity.viewModels
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.databinding.ActivitySelectSexBinding
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.component.login.UserInfoViewModel
import cc.dralavo.qinkey.ui.component.tagSetting.SpecialFlagViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.persona.remote.ToastHelper
import app.persona.remote.UserSession
import app.persona.remote.hide
import app.persona.remote.observe
import app.persona.remote.show

@AndroidEntryPoint
class SelectSexActivity : Hilt_SelectSexActivity() {

    private val title = "选择性别-界面"
    private lateinit var binding: ActivitySelectSexBinding
    private val userInfoViewModel: UserInfoViewModel by viewModels()
    val specialFlagViewModel: SpecialFlagViewModel by viewModels()

    private var isMale: Boolean = true // true 为男 选中 默认选中男

    override fun initView() {
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            isMale = checkedId == R.id.btn_man
        }
        binding.btnSet.setOnClickListener { submitSex() }
        binding.ivBack.setOnClickListener { finish() }
        // 如果是从修改信息的界面过来  隐藏页码指示
        if (intent.getBooleanExtra("isAlterLoginUserPage", false) ||
            intent.getBooleanExtra("alterSpecial", false)
        ) {
            // Both edit modes hide the indicator and preselect a button, so the stored value shows
            // instead of the male default.
            binding.ivIndicate.hide()
            // 如果是从用户主页界面过来的
            if (intent.getBooleanExtra("isAlterLoginUserPage", false)) {
                // 读取当前用户信息
                val info = UserSession.useInfo
                // Any value other than 1, including missing session info, preselects woman.
                if (info != null && info.user_sex == 1) {
                    isMale = true
                    binding.btnMan.isChecked = true
                } else {
                    isMale = false
                    binding.btnWoman.isChecked = true
                }
            } else {
                // 默认为 男
                val sex = intent.getIntExtra("sex", 1)
                // A missing "sex" extra reads as 1 and preselects man.
                if (sex == 1) {
                    isMale = true
                    binding.btnMan.isChecked = true
                } else {
                    isMale = false
                    binding.btnWoman.isChecked = true
                }
            }
        } else {
            binding.ivIndicate.show()
        }
    }

    override fun initViewBinding() {
        binding = ActivitySelectSexBinding.inflate(layoutInflater)
        setContentView(binding.root)

    }

    override fun onResume() {
        super.onResume()
        // Only the onboarding mode is checked here, and the screen closes when the session reports
        // no login user info.
        if (!intent.getBooleanExtra("isAlterLoginUserPage", false) && !intent.getBooleanExtra(
                "alterSpecial",
                false
            )
            && UserSession.hasNoLoginUseInfo(this)
        ) {
            finish()
        }
    }

    override fun observeViewModel() {
        observe(userInfoViewModel.sexResult, ::handleAlterSex)
        observe(specialFlagViewModel.sexTagsLiveData, ::handleSpecialFlagAlterSex)
    }

    // 设置完成
    private fun submitSex() {
        // Each mode is checked in the same order as in initView, so the edit-profile extra wins if
        // both are set.
        if (!intent.getBooleanExtra("isAlterLoginUserPage", false) && !intent.getBooleanExtra("alterSpecial", false)) {
            val intent = Intent(this, SelectBirthdayActivity::class.java)
            // The next step receives the choice as an int, while both save calls below take the
            // string "1" or "2".
            intent.putExtra("sex", if (isMale) 1 else 2)
            startActivity(intent)
        } else {
            if (intent.getBooleanExtra("isAlterLoginUserPage", false)) {
                exitApp()
                userInfoViewModel.loadUserBySex(if (isMale) "1" else "2")
            } else {
                exitApp()
                // A missing "id" extra is sent as an empty string.
                specialFlagViewModel.loadSexTags(
                    intent.getStringExtra("id") ?: "", if (isMale) "1" else "2"
                )
            }
        }
    }

    /** Blocks a second submit while the change is saved. */
    private fun exitApp() {
        binding.btnSet.isEnabled = false
    }

    private fun clearCache() {
        binding.btnSet.isEnabled = true
    }

    private fun handleAlterSex(r: HttpResult<List<String>>) {
        // The button is re-enabled on success and on failure, so the user can submit again after
        // an error toast.
        clearCache()
        if (r.isSuccess) {
            finish()
        } else {
            ToastHelper.toaster.show(this, "${r.message}")
        }
    }

    fun handleSpecialFlagAlterSex(r: HttpResult<List<String>>) {
        clearCache()
        if (r.isSuccess) {
            finish()
        } else {
            ToastHelper.toaster.show(this, r.message)
        }
    }
}
