/*
 * Shows the user's persona tags in a three-column grid where they can be reordered by drag,
 * deleted, extended and saved. On resume, a logged-in user's list comes from a user-info refresh,
 * and a guest's list comes from local session data; if the guest has no stored list, it comes from
 * a sex-based default fetch. All three observed results rebuild the shared personaList and
 * resubmit it to the adapter. Saving either sends the list to the server and waits for the result,
 * or writes it to the guest session info and closes at once.
 */
package cc.dralavo.qinkey.ui.component.tagSetting

import android.content.Intent
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.databinding.ActivityMyTagBinding
import cc.dralavo.qinkey.model.ChatAnswerTypeModel
import cc.dralavo.qinkey.model.UseInfoModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.base.BaseActivity
import cc.dralavo.qinkey.ui.adapter.recyclerview.MyTagAdapter
import cc.dralavo.qinkey.ui.component.chat.FlagAndStartViewModel
import cc.dralavo.qinkey.ui.component.login.UserInfoViewModel
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.dragswipe.QuickDragAndSwipe
import dagger.hilt.android.AndroidEntryPoint
import app.persona.remote.EventTracker
import app.common.core.util.ItemDragListener
import app.persona.remote.LiveDataObserver
import app.persona.remote.LoadingDialog
import app.persona.remote.PageNavigator
import app.persona.remote.ToastHelper
import app.persona.remote.UserSession

@AndroidEntryPoint
class MyTagActivity : Hilt_MyTagActivity() {

    private lateinit var binding: ActivityMyTagBinding

    // page name
    private val pageName = "我的人设-界面"

    // viewModels
    private val tagSettingViewModel: TagSettingViewModel by viewModels()
    private val userInfoViewModel: UserInfoViewModel by viewModels()
    private val flagAndStartViewModel: FlagAndStartViewModel by viewModels()

    // data
    private val personaList: MutableList<ChatAnswerTypeModel> = mutableListOf()

    // adapter
    private var adapter: MyTagAdapter? = null

    /**
     * Drag callbacks and the adapter's move callback both treat a position equal to
     * personaList.size as the trailing add cell and ignore it.
     */
    private fun setupRecyclerView() {
        binding.rvMyTag.layoutManager = GridLayoutManager(this, 3).apply { orientation = RecyclerView.VERTICAL }
        // Keeps personaList in step with the adapter's move. For [A,B,C,D] from 3 to 1: D is
        // removed, giving [A,B,C], then inserted before B to give [A,D,B,C]. From 0 to 2: A is
        // removed, then inserted after C to give [B,C,A,D].
        adapter = MyTagAdapter(
            onDataMove = { from, to ->
                if (from == personaList.size || to == personaList.size) return@MyTagAdapter
                val fromItem = personaList[from]
                val toItem = personaList[to]
                personaList.removeAt(from)
                if (from > to) {
                    // 向前拖动，插入到 to 位置前
                    personaList.add(personaList.indexOf(toItem), fromItem)
                } else {
                    // 向后拖动，插入到 to 位置后
                    personaList.add(personaList.indexOf(toItem) + 1, fromItem)
                }
                adapter?.notifyItemMoved(from, to)
            }
        ).apply {
            // Both child clicks receive the adapter position, and the delete handler uses it
            // directly as a personaList index.
            addOnItemChildClickListener(R.id.btn_delete) { adapter, view, position -> onDeleteItemClick(adapter, view, position) }
            addOnItemChildClickListener(R.id.view_content_add) { adapter, view, position -> onAddTagClick(adapter, view, position) }
        }
        binding.rvMyTag.adapter = adapter

        // Only drag is enabled, in all four directions so items can move across grid columns; the
        // adapter is the data callback that fires onDataMove.
        QuickDragAndSwipe()
            .setItemViewSwipeEnabled(false)
            .setDragMoveFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
            .attachToRecyclerView(binding.rvMyTag)
            .setDataCallback(adapter!!)
            .setItemDragListener(object : ItemDragListener {
                override fun onDragEnd(viewHolder: RecyclerView.ViewHolder, position: Int) {
                }

                override fun onDragMove(
                    source: RecyclerView.ViewHolder,
                    from: Int,
                    target: RecyclerView.ViewHolder,
                    to: Int
                ) {
                }

                // Gives a 200 ms vibration when a real tag is picked up for dragging.
                override fun onDragSelected(holder: RecyclerView.ViewHolder?, position: Int) {
                    if (position == personaList.size) {
                        // If the selected item is the "Add New Tag" item, do nothing
                        return
                    }
                    // Handle vibration feedback
                    val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
                    // VibrationEffect exists only from API 26, so older devices use the deprecated
                    // duration overload.
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
                    } else {
                        @Suppress("DEPRECATION")
                        vibrator.vibrate(200)
                    }
                }
            })
    }

    // ==== listeners ====
    override fun initListeners() {
        // The session is loaded before the list is set up, since later login checks and local
        // reads go through UserSession.
        UserSession.loadSession(this)
        binding.ivBack.setOnClickListener { onBackClick(it) }
        setupRecyclerView()
        binding.btnAdd.setOnClickListener { onAddButtonClick(it) }
        binding.btnSave.setOnClickListener { onSaveClick(it) }
    }

    override fun initBinding() {
        binding = ActivityMyTagBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        LoadingDialog.dismissLoading()
        super.onDestroy()
    }

    /**
     * Reloads on every resume so that tags added on other screens show up when the user returns
     * here.
     */
    override fun onResume() {
        super.onResume()
        // 登录状态刷新 or 本地人设刷新
        if (UserSession.isLoggedIn()) {
            userInfoViewModel.refresh()
        } else {
            loadPersonaList()
        }
    }

    // ==== 观察 ====
    override fun observeViewModels() {
        // Each observed result feeds one handler, and each handler replaces personaList and
        // resubmits it.
        LiveDataObserver.observe(this, userInfoViewModel.getRefreshResult(), ::handleUserInfo)
        LiveDataObserver.observe(this, tagSettingViewModel.getSavedTags(), ::handleUpdateMyTag)
        LiveDataObserver.observe(this, flagAndStartViewModel.getSortResult(), ::handleNoLoginFlagList)
    }

    // ==== 回调逻辑 ====
    private fun handleUserInfo(res: HttpResult<UseInfoModel>) {
        // Persists the user info only on success, but the list below is replaced whenever data is
        // present, even if the call did not succeed.
        if (res.isSuccess() && res.data != null) {
            UserSession.setUseInfo(this, res.data!!)
        }

        if (res.data == null) {
            ToastHelper.show(this, res.message)
        }

        res.data?.let {
            personaList.clear()
            it.persona_list_new?.let { personas -> personaList.addAll(personas) }
            adapter?.submitList(personaList)
        }
    }

    /**
     * On success, a refresh is posted and the page closes while the loading dialog stays up;
     * onDestroy dismisses it. On failure, the dialog is dismissed here so the user can retry.
     */
    private fun handleUpdateMyTag(res: HttpResult<List<String>>) {
        if (res.isSuccess()) {
            userInfoViewModel.refresh(post = true)
            finish()
        } else {
            ToastHelper.show(this, res.message)
            LoadingDialog.dismissLoading()
        }
    }

    /**
     * 游客：从本地刷新列表
     */
    private fun loadPersonaList() {
        // The local list is used when it is non-empty. Otherwise the defaults are fetched, and the
        // result arrives through handleNoLoginFlagList.
        val info = UserSession.getNoLoginUseInfo(this)
        if (info?.persona_list_new.isNullOrEmpty()) {
            // 默认如果没登录,则进入这里,使用默认 人设
            flagAndStartViewModel.fetchBySexAndSort(UserSession.getUserSexText(this))
        } else {
            personaList.clear()
            info?.persona_list_new?.let { persona -> personaList.addAll(persona) }
            adapter?.submitList(personaList)
        }
    }

    /**
     * Clearing first means a failed fetch, or one done while logged in, leaves the grid empty.
     */
    private fun handleNoLoginFlagList(result: HttpResult<List<ChatAnswerTypeModel>>) {
        personaList.clear()
        if (result.isSuccess()) {
            result.data?.let { flags ->
                // 只取前9个
                val feed = if (flags.size > 9) flags.subList(0, 9) else flags

                // The defaults are stored locally only when the guest has saved info with no list
                // yet, so an existing local list is never overwritten.
                with(UserSession) {
                    if (!isLoggedIn()) {
                        val info = getNoLoginUseInfo(this@MyTagActivity)
                        if (info != null) {
                            if (info.persona_list_new.isNullOrEmpty()) {
                                info.persona_list_new = feed.toMutableList()
                            }
                            setNoLoginUseInfo(this@MyTagActivity, info)
                        }
                        personaList.addAll(feed)
                    }
                }
            }
        }
        adapter?.submitList(personaList)
    }

    // ==== 事件逻辑 ====
    private fun onAddTagClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        startActivity(Intent(this@MyTagActivity, TagSettingActivity::class.java))
    }

    /**
     * A delete is refused while personaList has nine or fewer tags, so deleting from ten leaves
     * nine and the list cannot drop below that. The tracked id falls back to an empty string when
     * the item or its id is missing.
     */
    private fun onDeleteItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (personaList.size <= 9) {
            ToastHelper.show(this@MyTagActivity, "人设不能少于9个")
            return
        }
        val item = personaList.getOrNull(position)
        val tagName = item?.id.orEmpty()
        EventTracker.trackLegacy("a2e4ohw4", mutableMapOf("id" to tagName))
        personaList.removeAt(position)
        adapter.notifyItemRemoved(position)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onAddButtonClick(view: View) {
        PageNavigator.openSpecialTagList(this)
    }

    /**
     * The loading dialog shown here is dismissed by handleUpdateMyTag on failure or by onDestroy
     * when the page closes.
     */
    private fun onSaveClick(view: View) {
        LoadingDialog.showLoading(this)
        with(UserSession) {
            if (isLoggedIn()) {
                // A snapshot of the current order is sent, and the outcome is handled in
                // handleUpdateMyTag.
                tagSettingViewModel.saveTags(personaList.toList())
            } else {
                // Guests save locally and close immediately. If no guest info is stored, nothing
                // is written, but the page still closes.
                getNoLoginUseInfo(this@MyTagActivity)?.let {
                    it.persona_list_new = personaList
                    setNoLoginUseInfo(this@MyTagActivity, it)
                }
                finish()
            }
        }
    }
}
