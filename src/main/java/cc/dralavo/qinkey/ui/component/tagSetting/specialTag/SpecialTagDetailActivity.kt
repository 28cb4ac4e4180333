/*
 * Shows and edits one exclusive persona, identified by the "id" intent extra, and controls whether
 * it is on the user's keyboard. Each onResume requests fresh user info and persona detail.
 * initObserver wires the view models' observable results to the handle callbacks, which draw the
 * detail into the binding and cache it in flagModel. Most click handlers read flagModel, so they
 * do nothing until the first detail has arrived; they then either open an editing screen with the
 * same id or start a request behind a loading dialog. Most requests that change the persona end in
 * a callback that reloads the detail, so the screen is redrawn from the server's reply; the
 * tag-list request's callback closes the screen instead.
 */
package cc.dralavo.qinkey.ui.component.tagSetting.specialTag

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.persona.remote.AgeCalculator
import app.persona.remote.ConfirmDialog
import app.persona.remote.ImageLoader
import app.persona.remote.LoadingDialog
import app.persona.remote.ToastHelper
import app.persona.remote.UserSession
import app.persona.remote.hide
import app.persona.remote.observe
import app.persona.remote.show
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.databinding.ActivitySpecialTagDetailBinding
import cc.dralavo.qinkey.model.SpecialFlagModel
import cc.dralavo.qinkey.model.UseInfoModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.adapter.recyclerview.SpecialFlagAdapter
import cc.dralavo.qinkey.ui.component.initStep.SelectBirthdayActivity
import cc.dralavo.qinkey.ui.component.initStep.SelectSexActivity
import cc.dralavo.qinkey.ui.component.login.UserInfoViewModel
import cc.dralavo.qinkey.ui.component.pay.PayActivity
import cc.dralavo.qinkey.ui.component.tagSetting.SpecialFlagViewModel
import com.chad.library.adapter4.BaseQuickAdapter

class SpecialTagDetailActivity : Hilt_SpecialTagDetailActivity() {

    val pageName: String = "专属人设-界面"
    lateinit var binding: ActivitySpecialTagDetailBinding

    private val specialFlagViewModel: SpecialFlagViewModel by viewModels()
    private val userInfoViewModel: UserInfoViewModel by viewModels()

    /**
     * Latest persona detail from handleSpecialFlagDetail. It stays null until the first successful
     * load, and it is replaced, never edited in place, on each reload.
     */
    private var flagModel: SpecialFlagModel? = null

    /**
     * Held so handleSpecialFlagDetail can push the tag list and delete mode into the grid after
     * setupRecyclerView has created it.
     */
    private var adapter: SpecialFlagAdapter? = null


    /**
     * Read from the intent on every access. It falls back to an empty id when the extra is
     * missing, and that id is then sent to every request and child screen.
     */
    private val flagId: String
        get() = intent.getStringExtra("id") ?: ""

    override fun initViewBinding() {
        binding = ActivitySpecialTagDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initView() {
        super.initView()
        bindClickListeners()
        setupRecyclerView()
    }

    /**
     * Each stream is paired with one handler. The handler names do not always match the stream
     * they receive, so trace them by this mapping, not by their names.
     */
    override fun initObserver() {
        observe(specialFlagViewModel.exclusivePersona, ::handleAddCreatedSpecialFlagIntoMyKeyboard)
        observe(specialFlagViewModel.tagList, ::handleDeleteHasCreatedSpecialFlag)
        observe(specialFlagViewModel.exclusivePersonaDetail, ::handleDeleteCreatedSpecialFlagFromMyKeyboard)
        observe(userInfoViewModel.userInfoResult, ::handleUserInfo)
        observe(specialFlagViewModel.callOptions, ::handleSpecialFlagDetail)
        observe(specialFlagViewModel.imageHeadList, ::handleSpecialFlagAlterImageHead)
        observe(specialFlagViewModel.tagSelection, ::handleSpecialFlagAlterTags)
    }

    /**
     * Reloading on every resume means changes made in the child editing screens are shown on
     * return. The two requests can finish in either order, which is why both handlers call
     * updateConstellationView.
     */
    override fun onResume() {
        super.onResume()
        userInfoViewModel.refresh()
        specialFlagViewModel.loadCallOptions(flagId)
    }

    override fun bindClickListeners() {
        binding.ivBack.setOnClickListener(::onBackClick)
        binding.btnAdd.setOnClickListener(::onAddFlagClick)
        binding.btnDelete.setOnClickListener(::onRefreshClick)
        binding.ivRefresh.setOnClickListener(::onHeadClick)
        binding.viewName.setOnClickListener(::onNameClick)
        binding.viewNickName.setOnClickListener(::onNickNameClick)
        binding.viewSex.setOnClickListener(::onSexClick)
        binding.viewBirthday.setOnClickListener(::onBirthdayClick)
        binding.viewCareer.setOnClickListener(::onCareerClick)
        binding.viewHobbys.setOnClickListener(::onHobbyClick)
        binding.viewTags.setOnClickListener(::onTagsClick)
        binding.btnAdd.setOnClickListener(::onDeleteFlagClick)
    }

    private fun setupRecyclerView() {
        val rv = binding.rvHobbyList
        // Three-column vertical grid of the persona's tags.
        rv.layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        val flagAdapter = SpecialFlagAdapter()
        // Clicks are resolved by adapter position against flagModel.tag_list, so the adapter must
        // hold the same list that handleSpecialFlagDetail submitted.
        flagAdapter.setOnItemClickListener { adapter, view, position ->
            onFlagItemClick(adapter, view, position)
        }
        adapter = flagAdapter
        rv.adapter = adapter
    }

    private fun onFlagItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val model = flagModel ?: return

        // A persona that is already on the keyboard is read-only. This mirrors the locked state
        // drawn in handleSpecialFlagDetail.
        if (model.show_keyboard == 1) {
            ToastHelper.showToast(this, "已加入键盘，不能修改")
            return
        }

        // An out-of-range position or a missing list returns without a request.
        val itemData = flagModel?.tag_list?.getOrNull(position) ?: return
        val currentList = flagModel?.tag_list ?: return

        if (currentList.isNotEmpty()) {
            LoadingDialog.showLoading(this)
            // Builds the tag selection that remains after removing the tapped tag. Every tag with
            // the tapped id is dropped. Example: ids 3,5,7 with position 1 tapped leaves "3,7",
            // which is sent as the new selection.
            val newList = currentList.filter { tag -> tag.id != itemData.id }
            val idsString = newList.map { it.id }.joinToString(",")
            // The loading dialog is closed in handleSpecialFlagAlterTags when tagSelection
            // answers.
            specialFlagViewModel.loadTagSelection(flagId, idsString)
        }
    }

    // === 事件响应 ===

    fun onBackClick(v: View) {
        finish()
    }

    fun onAddFlagClick(v: View) {
        // Members add the persona directly. Everyone else is sent to the payment screen and no
        // request is made.
        if (UserSession.isVip()) {
            specialFlagViewModel.loadExclusivePersona(flagId)
        } else {
            startActivity(Intent(this, PayActivity::class.java))
        }
    }

    fun onBirthdayClick(v: View) {
        if (flagModel == null) {
            return
        }
        val intent = Intent(this, SelectBirthdayActivity::class.java)
        // The birthday screen receives a different flag name from the other editing screens, which
        // use "alterSpecial".
        intent.putExtra("isAlterLoginUserPage", true)
        intent.putExtra("id", flagId)
        startActivity(intent)
    }

    fun onCareerClick(v: View) {
        if (flagModel == null) {
            return
        }
        val intent = Intent(this, SpecialTagCareerActivity::class.java)
        intent.putExtra("alterSpecial", true)
        intent.putExtra("id", flagId)
        startActivity(intent)
    }

    fun onHobbyClick(v: View) {
        if (flagModel == null) {
            return
        }
        val intent = Intent(this, SpecialTagHobbyActivity::class.java)
        intent.putExtra("alterSpecial", true)
        intent.putExtra("id", flagId)
        // The current hobbys and tags values are passed along so the child screen can start from
        // them. A null value is sent as an empty string.
        val hobbys = flagModel?.hobbys ?: ""
        intent.putExtra("hobbys", hobbys)
        startActivity(intent)
    }

    fun onTagsClick(v: View) {
        if (flagModel == null) {
            return
        }
        val intent = Intent(this, SpecialTagPersonalTagActivity::class.java)
        intent.putExtra("alterSpecial", true)
        intent.putExtra("id", flagId)
        val tags = flagModel?.tags ?: ""
        intent.putExtra("tags", tags)
        startActivity(intent)
    }

    fun onDeleteFlagClick(v: View) {
        // This button toggles. When the persona is on the keyboard, it asks for confirmation
        // before removing it; otherwise it adds the persona, with the same member check as
        // onAddFlagClick.
        val model = flagModel ?: return
        if (model.show_keyboard == 1) {
            val builder = ConfirmDialog.Builder(this)
            builder.setContent("确定从我的键盘中删除该专属人设吗？")
            builder.setTitle("温馨提示")
            builder.setSureText("删除")
            builder.setCancelText("取消")
            builder.setOnSure {
                LoadingDialog.showLoading(this)
                // The result arrives in handleDeleteCreatedSpecialFlagFromMyKeyboard through
                // exclusivePersonaDetail.
                specialFlagViewModel.loadExclusivePersonaDetail(flagId)
            }
            builder.build().show()
            return
        }

        if (UserSession.isVip()) {
            LoadingDialog.showLoading(this)
            specialFlagViewModel.loadExclusivePersona(flagId)
        } else {
            startActivity(Intent(this, PayActivity::class.java))
        }
    }

    fun onRefreshClick(v: View) {
        LoadingDialog.showLoading(this)
        // The result goes to handleDeleteHasCreatedSpecialFlag, which closes this screen whether
        // or not the call succeeded.
        specialFlagViewModel.loadTagList(flagId)
    }

    fun onHeadClick(v: View) {
        if (flagModel == null){
            return
        }
        LoadingDialog.showLoading(this)
        // The result goes to handleSpecialFlagAlterImageHead, which either reloads the detail or
        // reports the error.
        specialFlagViewModel.loadImageHeads(flagId, "")
    }

    fun onNameClick(v: View) {
        if (flagModel == null){
            return
        }
        val intent = Intent(this, SpecialTagNameActivity::class.java)
        intent.putExtra("alterSpecial", true)
        intent.putExtra("id", flagId)
        startActivity(intent)
    }

    fun onNickNameClick(v: View) {
        if (flagModel == null){
            return
        }
        val intent = Intent(this, SpecialTagNickNameActivity::class.java)
        intent.putExtra("alterSpecial", true)
        intent.putExtra("id", flagId)
        startActivity(intent)
    }

    fun onSexClick(v: View) {
        if (flagModel == null) {
            return
        }
        val intent = Intent(this, SelectSexActivity::class.java)
        intent.putExtra("alterSpecial", true)
        intent.putExtra("id", flagId)
        // Passes the current sex code, or 1 when the model has none.
        intent.putExtra("sex", flagModel?.sex ?: 1)
        startActivity(intent)
    }

    // === 数据回调 ===

    fun handleSpecialFlagDetail(result: HttpResult<SpecialFlagModel>) {
        // The loading dialog is dismissed at the end in every case, including a success with null
        // data, which leaves the screen unchanged.
        if (result.isSuccess) {
            val model = result.data
            if (model != null) {
                flagModel = model

                // show_keyboard == 1 locks the page: the edit arrows are hidden and every row is
                // disabled. Any other value restores both, so a reload after removal unlocks the
                // page again.
                if (model.show_keyboard == 1) {
                    binding.ivRefresh.hide()
                    binding.ivAlterName.hide()
                    binding.ivNickNameForward.hide()
                    binding.ivSexForward.hide()
                    binding.ivBirthdayForward.hide()
                    binding.ivCareerForward.hide()
                    binding.ivHobbyForward.hide()
                    binding.ivTagsForward.hide()
                    binding.viewName.isEnabled = false
                    binding.viewNickName.isEnabled = false
                    binding.viewSex.isEnabled = false
                    binding.viewBirthday.isEnabled = false
                    binding.viewCareer.isEnabled = false
                    binding.viewHobbys.isEnabled = false
                    binding.viewTags.isEnabled = false
                } else {
                    binding.ivRefresh.show()
                    binding.ivAlterName.show()
                    binding.ivNickNameForward.show()
                    binding.ivSexForward.show()
                    binding.ivBirthdayForward.show()
                    binding.ivCareerForward.show()
                    binding.ivHobbyForward.show()
                    binding.ivTagsForward.show()
                    binding.viewName.isEnabled = true
                    binding.viewNickName.isEnabled = true
                    binding.viewSex.isEnabled = true
                    binding.viewBirthday.isEnabled = true
                    binding.viewCareer.isEnabled = true
                    binding.viewHobbys.isEnabled = true
                    binding.viewTags.isEnabled = true
                }

                val headUrl = model.img_head ?: ""
                ImageLoader.loadImage(this, headUrl, binding.ivHead)

                binding.tvName.text = model.name ?: ""
                binding.tvNickName.text = model.call ?: ""
                // Code 1 shows the first label; every other value, including null, shows the
                // second.
                binding.tvSex.text = if (model.sex == 1) "男" else "女"
                binding.tvCareer.text = model.career ?:  ""
                // A null or empty career is shown as a placeholder instead of a blank field.
                if (binding.tvCareer.text.isEmpty()) {
                    binding.tvCareer.text = "无"
                }

                // Hobby names are joined with a full-width comma; a null name adds an empty entry.
                // A null or empty list falls through to the placeholder below.
                val hobbies = model.hobby_list?.joinToString("，") { it.name ?: "" } ?: ""
                binding.tvHobbys.text = hobbies
                if (binding.tvHobbys.text.isEmpty()) {
                    binding.tvHobbys.text = "无"
                }

                // The adapter gets the same show_keyboard flag, so the grid's delete mode matches
                // the page lock.
                adapter?.setDeleteMode(model.show_keyboard)
                adapter?.submitList(model.tag_list)

                // Needs both flagModel and the session user info, so it is called here and from
                // handleUserInfo, whichever result comes second.
                updateConstellationView()
            }
        } else {
            ToastHelper.showToast(this, result.message)
        }
        LoadingDialog.dismissLoading()
    }

    private fun handleUserInfo(result: HttpResult<UseInfoModel>) {
        val useInfo = result.data
        if (result.isSuccess && useInfo != null) {
            // Storing the info in UserSession is what makes it visible to updateConstellationView
            // and to isVip.
            UserSession.setUseInfo(this, useInfo)
            updateConstellationView()
        }
    }

    /**
     * The birthday line is built from the logged-in user's info in UserSession, not from the
     * persona model. The add button then takes one of three looks: on keyboard, member, or
     * non-member.
     */
    fun updateConstellationView() {
        val model = flagModel ?: return
        val useInfo = UserSession.useInfo ?: return

        val birthday = useInfo.birthday
        if (!birthday.isNullOrEmpty()) {
            // With a birthday this shows the age from AgeCalculator, a comma, and the
            // constellation. Without one it shows only the constellation, or nothing.
            binding.tvBirthday.text =
                "${AgeCalculator.calculateAge(birthday)}，${useInfo.constellation}"
        } else {
            binding.tvBirthday.text = useInfo.constellation ?: ""
        }

        if (model.show_keyboard == 1) {
            binding.btnAdd.setBackgroundResource(R.drawable.bg_radius45_grey)
            binding.ivLock.setImageResource(R.mipmap.dialog_add_my_flag_select)
        } else {
            if (UserSession.isVip()) {
                binding.ivLock.setImageResource(R.mipmap.dialog_add_my_flag_add)
                binding.btnAdd.setBackgroundResource(R.drawable.bg_radius45_main)
            } else {
                binding.ivLock.setImageResource(R.mipmap.dialog_add_my_flag_lock)
                binding.btnAdd.setBackgroundResource(R.drawable.bg_radius45_black)
            }
        }
    }

    fun handleAddCreatedSpecialFlagIntoMyKeyboard(result: HttpResult<List<String>>) {
        if (result.isSuccess) {
            // A success reloads the detail, which flips the lock state and button look, and
            // refreshes user info. Dismissing here and again in handleSpecialFlagDetail just
            // repeats the same call.
            specialFlagViewModel.loadCallOptions(flagId)
            userInfoViewModel.refresh()
            ToastHelper.showToast(this, "已添加到我的专属人设")
        } else {
            ToastHelper.showToast(this, result.message)
        }
        LoadingDialog.dismissLoading()
    }

    fun handleDeleteCreatedSpecialFlagFromMyKeyboard(result: HttpResult<List<String>>) {
        if (result.isSuccess) {
            specialFlagViewModel.loadCallOptions(flagId)
            userInfoViewModel.refresh()
            ToastHelper.showToast(this, "已从我的专属人设中删除")
        } else {
            ToastHelper.showToast(this, result.message)
        }
        LoadingDialog.dismissLoading()
    }

    /**
     * Closes the screen after both success and failure, so an error toast is shown as the page
     * goes away.
     */
    fun handleDeleteHasCreatedSpecialFlag(result: HttpResult<List<String>>) {
        if (result.isSuccess) {
            ToastHelper.showToast(this, "已从专属人设中删除")
        } else {
            ToastHelper.showToast(this, result.message)
        }
        LoadingDialog.dismissLoading()
        finish()
    }

    fun handleSpecialFlagAlterImageHead(result: HttpResult<String>) {
        // On success dismissing the loading dialog is left to the reload. handleSpecialFlagDetail does it once the
        // reload result arrives.
        if (result.isSuccess) {
            specialFlagViewModel.loadCallOptions(flagId)
        } else {
            ToastHelper.showToast(this, result.message)
            LoadingDialog.dismissLoading()
        }
    }

    /**
     * The dialog is dismissed right away. A success then reloads the detail without a dialog, and
     * handleSpecialFlagDetail redraws the tag grid.
     */
    fun handleSpecialFlagAlterTags(result: HttpResult<List<String>>) {
        LoadingDialog.dismissLoading()
        if (result.isSuccess) {
            specialFlagViewModel.loadCallOptions(flagId)
        } else {
            ToastHelper.showToast(this, result.message)
        }
    }
}
