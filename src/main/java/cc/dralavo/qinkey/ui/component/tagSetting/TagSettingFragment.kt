/*
 * Shows the user's own tags in a reorderable grid, an optional grid of special tags, and a grid of
 * recommended tags that can be added, for either the FLAG or the START page chosen by
 * fragmentType. Each resume fetches the user info, which refills myTags and specialTags and then
 * loads or re-marks the recommendations. Delete, add and drag actions show a loading dialog and
 * call a view model, and the matching result handler edits the local lists, notifies the adapters
 * and writes the lists back into the cached user info. selectedAnswerType carries the tapped item
 * from the click to its result handler and is cleared after each result.
 */
package cc.dralavo.qinkey.ui.component.tagSetting

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.databinding.FragmentTagSettingBinding
import cc.dralavo.qinkey.model.ChatAnswerTypeModel
import cc.dralavo.qinkey.model.UseInfoModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.adapter.recyclerview.MyTagAdapter
import cc.dralavo.qinkey.ui.adapter.recyclerview.TagRecommendAdapter
import cc.dralavo.qinkey.ui.component.login.UserInfoViewModel
import cc.dralavo.qinkey.ui.component.tagSetting.specialTag.SpecialTagListActivity
import com.chad.library.adapter4.dragswipe.QuickDragAndSwipe
import dagger.hilt.android.AndroidEntryPoint
import app.persona.remote.UserSession
import app.persona.remote.EventTracker
import app.persona.remote.LiveDataObserver
import app.persona.remote.LoadingDialog
import app.common.core.util.ItemDragListener
import app.persona.remote.TagPageType
import app.persona.remote.ToastHelper
import app.persona.remote.ViewUtils

@AndroidEntryPoint
class TagSettingFragment: Hilt_TagSettingFragment() {

    private lateinit var binding: FragmentTagSettingBinding
    /**
     * Last user info that loaded successfully; a later failed fetch keeps this value, so the lists
     * are rebuilt from it instead of being emptied.
     */
    private var useInfo: UseInfoModel? = null
    private var myTagAdapter: MyTagAdapter? = null
    private var specialTagAdapter: MyTagAdapter? = null
    private var recommendAdapter: TagRecommendAdapter? = null
    /**
     * Item of the pending delete or add, set on tap and read by the result handler that follows;
     * null stands for a pending reorder, which is how addSelectedTag tells a failed drag from a
     * failed add.
     */
    private var selectedAnswerType: ChatAnswerTypeModel? = null
    private val userInfoViewModel: UserInfoViewModel by viewModels()
    private val specialFlagViewModel: SpecialFlagViewModel by viewModels()
    private val tagSettingViewModel: TagSettingViewModel by viewModels()
    /**
     * Stays FLAG unless readArguments says otherwise, and must be set before initViews, because
     * the special section and the heading text branch on it once and are never rebuilt.
     */
    private var fragmentType = TagPageType.FLAG

    /**
     * Working copies of what the adapters show; adapter positions index straight into these lists,
     * so each insert or removal here is paired with the matching notify call.
     */
    private val myTags = mutableListOf<ChatAnswerTypeModel>()
    private val specialTags = mutableListOf<ChatAnswerTypeModel>()
    private val recommendTags = mutableListOf<ChatAnswerTypeModel>()

    companion object {
        fun newInstance(type: TagPageType): TagSettingFragment {
            val fragment = TagSettingFragment()
            val bundle = Bundle()
            // The enum is stored by its ordinal, and readArguments compares that ordinal to map it
            // back.
            bundle.putInt("type", type.ordinal)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentTagSettingBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun readArguments(args: Bundle?) {
        super.readArguments(args)
        args?.let {
            // Only the FLAG ordinal yields FLAG; any other stored ordinal becomes START, and with
            // null args the default FLAG stays.
            fragmentType = if (it.getInt("type") == TagPageType.FLAG.ordinal) {
                TagPageType.FLAG
            } else {
                TagPageType.START
            }
        }
    }

    override fun initViews() {
        // These create the adapters that the observers registered in observeViewModels later fill.
        setupMyTagList()
        setupSpecialTagList()
        setupRecommendList()
        // Opens the special tag list screen; on return, onResume fetches the user info again, so
        // both grids are rebuilt from fresh data.
        binding.tvSpecialFlagManager.setOnClickListener {
            context?.let { context ->
                startActivity(Intent(context, SpecialTagListActivity::class.java))
            }
            EventTracker.trackLegacy("bsVmaIWQ")
        }
        if (fragmentType == TagPageType.FLAG) {
            binding.tvRecommend.text = "人设市场"
        } else {
            binding.tvRecommend.text = "开场市场"
        }
    }

    override fun observeViewModels() {
        // Results arrive here for the calls made in onResume and in the tap and drag handlers.
        LiveDataObserver.observe(this, userInfoViewModel.userInfoResult()) { handleUserInfo(it) }
        LiveDataObserver.observe(this, tagSettingViewModel.errorMessage()) { showErrorMessage(it) }

        // Both recommendation sources feed one handler, which replaces the whole recommendation
        // list each time.
        LiveDataObserver.observe(this, tagSettingViewModel.systemRecommendResult()) { handleSystemRecommend(it) }
        LiveDataObserver.observe(this, tagSettingViewModel.systemRecommendListResult()) { handleSystemRecommend(it) }

        // FLAG and START results share one handler for delete and one for update, so the same list
        // rules hold on both pages.
        LiveDataObserver.observe(this, tagSettingViewModel.deleteMyTagResult()) { handleDeleteMyTag(it) }
        LiveDataObserver.observe(this, tagSettingViewModel.deleteMyStartResult()) { handleDeleteMyStart(it) }

        LiveDataObserver.observe(this, tagSettingViewModel.updateMyTagResult()) { handleUpdateMyTag(it) }
        LiveDataObserver.observe(this, tagSettingViewModel.updateMyStartResult()) { handleUpdateMyStart(it) }

        LiveDataObserver.observe(this, specialFlagViewModel.deleteSpecialTagResult()) { handleDeleteSpecialTag(it) }
        LiveDataObserver.observe(this, specialFlagViewModel.updateSpecialFlagResult()) { handleUpdateSpecialFlag(it) }
    }

    override fun onDestroyView() {
        // Closes a loading dialog whose result did not arrive before the view went away.
        LoadingDialog.dismissLoading()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so the initial load and the return from the
        // special tag screen both go through handleUserInfo.
        userInfoViewModel.getUserInfo()
    }

    private fun handleUserInfo(result: HttpResult<UseInfoModel?>) {
        // On failure or null data useInfo keeps its older value, and the toast appears only when
        // none has ever loaded. Example: first load fails, so the toast shows and the lists stay
        // empty; a failure after an earlier success shows no toast and redraws the lists from the
        // older data.
        if (result.isSuccess() && result.data != null) {
            useInfo = result.data
            context?.let { context ->  UserSession.setUseInfo(context, useInfo!!) }
        }
        if (useInfo == null) {
            context?.let {
                ToastHelper.toast(it, result.message)
            }
        }
        refreshTagLists()
        // Recommendations are fetched only while the list is empty; later user info results just
        // recompute isSelect. An empty reply leaves the list empty, so the next user info result
        // fetches again.
        if (recommendTags.isEmpty()) {
            if (fragmentType == TagPageType.FLAG) {
                tagSettingViewModel.getTagRecommend()
            } else {
                tagSettingViewModel.getStartRecommend()
            }
        } else {
            syncRecommendSelection()
        }
    }

    private fun refreshTagLists() {
        // With no user info nothing is cleared, so the grids keep what they showed.
        useInfo?.let { model ->
            myTags.clear()
            specialTags.clear()
            // specialTags is only filled on FLAG pages; on START pages it stays empty.
            if (fragmentType == TagPageType.FLAG) {
                model.persona_list?.let { myTags.addAll(it) }
                model.exclusive_persona_list?.let { specialTags.addAll(it) }
                specialTagAdapter?.submitList(specialTags)
            } else {
                model.scene_list?.let { myTags.addAll(it) }
            }
            myTagAdapter?.submitList(myTags)
        }
    }

    private fun handleSystemRecommend(result: HttpResult<List<ChatAnswerTypeModel>?>) {
        // On success the list is replaced even when data is null, which leaves it empty; on
        // failure the old recommendations stay.
        if (result.isSuccess()) {
            recommendTags.clear()
            result.data?.let { recommendTags.addAll(it) }
            syncRecommendSelection()
        } else {
            context?.let {
                ToastHelper.toast(it, "获取系统推荐数据错误")
            }
        }
    }

    // Marks recommended tags that are already among the user's tags
    private fun syncRecommendSelection() {
        // Matching is by id, so it works whether or not the two lists hold the same objects.
        // Example: myTags ids [3, 5] and recommendations 3, 4, 5 give 3 and 5 selected and 4
        // unselected.
        val myTagIds = myTags.map { it.id }
        for (recommendTag in recommendTags) {
            recommendTag.isSelect = myTagIds.contains(recommendTag.id)
        }
        recommendAdapter?.submitList(recommendTags)
    }

    private fun handleDeleteMyTag(result: HttpResult<List<String>?>) {
        removeMyTagFromList(result)
    }

    private fun handleDeleteMyStart(result: HttpResult<List<String>?>) {
        removeMyTagFromList(result)
    }

    private fun removeMyTagFromList(result: HttpResult<List<String>?>) {
        // Ids are taken before any change so the recommendation can be found by id even when it is
        // a different object from the deleted tag.
        val recommendIds = recommendTags.map { it.id }
        if (result.isSuccess()) {
            selectedAnswerType?.let {
                // If the item is no longer in myTags, for example after a reload replaced the
                // list, nothing is removed, but saveUseInfo still runs.
                if (myTags.contains(it)) {
                    val index = myTags.indexOf(it)
                    myTags.removeAt(index)
                    myTagAdapter?.notifyItemRemoved(index)

                    val recommendIndex = recommendIds.indexOf(it.id)
                    if (recommendIndex != -1) {
                        recommendTags[recommendIndex].isSelect = false
                        // The hot count drops by one, e.g. 12 becomes 11; a null hot stays null.
                        recommendTags[recommendIndex].hot?.let { hot ->
                            recommendTags[recommendIndex].hot = hot.toInt() - 1
                        }
                        recommendAdapter?.notifyItemChanged(recommendIndex)
                    }
                }
                saveUseInfo()
            }
        } else {
            context?.let {
                ToastHelper.toast(it, result.message)
            }
        }
        // Cleared on success and failure alike, so a later drag result is not taken for a pending
        // add or delete.
        selectedAnswerType = null
        LoadingDialog.dismissLoading()
    }

    private fun handleDeleteSpecialTag(result: HttpResult<List<String>?>) {
        if (result.isSuccess()) {
            selectedAnswerType?.let {
                // Same removal as for myTags, without a recommendation update, since
                // recommendations are only compared with myTags.
                if (specialTags.contains(it)) {
                    val index = specialTags.indexOf(it)
                    specialTags.removeAt(index)
                    specialTagAdapter?.notifyItemRemoved(index)
                }
                saveUseInfo()
            }
        } else {
            context?.let {
                ToastHelper.toast(it, result.message)
            }
        }
        selectedAnswerType = null
        LoadingDialog.dismissLoading()
    }

    private fun handleUpdateMyTag(result: HttpResult<List<String>?>) {
        addSelectedTag(result)
    }

    private fun handleUpdateMyStart(result: HttpResult<List<String>?>) {
        addSelectedTag(result)
    }

    private fun addSelectedTag(result: HttpResult<List<String>?>) {
        // Success with selectedAnswerType null comes from a drag: nothing is inserted and only the
        // new order is saved.
        if (result.isSuccess()) {
            selectedAnswerType?.let { item ->
                myTags.add(item)
                myTagAdapter?.notifyItemInserted(myTags.size - 1)
                item.isSelect = true
                item.hot?.let {
                    // Example: hot 12 becomes 13.
                    item.hot = it.toInt() + 1
                }

                // Gives -1 when the recommendations were replaced in the meantime; then no row is
                // redrawn.
                val index = recommendTags.indexOf(item)
                if (index != -1) {
                    recommendAdapter?.notifyItemChanged(index)
                }
            }
            saveUseInfo()
        } else if (selectedAnswerType == null) {
            // A failed reorder: reload the user info to restore the server's order
            userInfoViewModel.getUserInfo()
            context?.let {
                ToastHelper.toast(it, "操作失败失败")
            }
        } else {
            context?.let {
                ToastHelper.toast(it, "加入失败")
            }
        }
        selectedAnswerType = null
        LoadingDialog.dismissLoading()
    }

    private fun handleUpdateSpecialFlag(result: HttpResult<List<String>?>) {
        // Reached after a special-tag drag; the new order already sits in specialTags, so success
        // only persists it.
        if (result.isSuccess()) {
            saveUseInfo()
        } else {
            context?.let {
                ToastHelper.toast(it, result.message)
            }
        }
        selectedAnswerType = null
        LoadingDialog.dismissLoading()
    }

    private fun setupMyTagList() {
        val layoutManager = GridLayoutManager(context, 3)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.rvMyTag.layoutManager = layoutManager

        // Moves the item at oldIndex to newIndex: it is removed, then reinserted before temp2 when
        // moving up or after it when moving down. Example: [A,B,C,D] from 0 to 2 removes A giving
        // [B,C,D], C is at 1, insert at 2 gives [B,C,A,D]; from 3 to 1 removes D giving [A,B,C], B
        // is at 1, insert at 1 gives [A,D,B,C].
        myTagAdapter = MyTagAdapter { oldIndex, newIndex ->
            val temp1 = myTags[oldIndex]
            val temp2 = myTags[newIndex]
            myTags.removeAt(oldIndex)
            if (oldIndex > newIndex) {
                myTags.add(myTags.indexOf(temp2), temp1)
            } else {
                myTags.add(myTags.indexOf(temp2) + 1, temp1)
            }
            myTagAdapter?.notifyItemMoved(oldIndex, newIndex)
        }
        // Records the tapped item for removeMyTagFromList; myTags changes only once the server
        // result arrives. A null id is sent as an empty string.
        myTagAdapter?.addOnItemChildClickListener(R.id.btn_delete) { _, _, position ->
            context?.let { LoadingDialog.showLoading(it) }
            selectedAnswerType = myTags[position]
            if (fragmentType == TagPageType.FLAG) {
                tagSettingViewModel.deleteMyTag(selectedAnswerType?.id ?: "")
                EventTracker.trackLegacy("a2e4ohw4", mapOf(
                    "id" to (selectedAnswerType?.id ?: "")
                ))
            } else {
                tagSettingViewModel.deleteMyStart(selectedAnswerType?.id ?: "")
                EventTracker.trackLegacy("gB6cZeNY", mapOf(
                    "id" to (selectedAnswerType?.id ?: "")
                ))
            }
        }
        binding.rvMyTag.adapter = myTagAdapter

        // Swiping is off, so items only move by drag, and the data callback routes each move to
        // the adapter's move lambda above.
        QuickDragAndSwipe()
            .setItemViewSwipeEnabled(false)
            .setDragMoveFlags(15)
            .attachToRecyclerView(binding.rvMyTag)
            .setDataCallback(myTagAdapter!!)
            .setItemDragListener(object : ItemDragListener {
                // Called when the drag ends. The full current order of myTags is sent as one
                // comma-separated id string, as personas on the FLAG page and as opening lines on
                // the START page.
                override fun onDragEnd(
                    viewHolder: RecyclerView.ViewHolder,
                    fromPosition: Int
                ) {
                    // Marks the coming update result as a reorder rather than an add.
                    selectedAnswerType = null
                    context?.let { LoadingDialog.showLoading(it) }
                    // Saves the new order; a missing id is sent as "0"
                    val ids = myTags.joinToString(",") { it.id ?: "0" }
                    if (fragmentType == TagPageType.FLAG) {
                        tagSettingViewModel.updateMyTag(ids)
                    } else {
                        tagSettingViewModel.updateMyStart(ids)
                    }
                }

                override fun onDragMove(
                    sourceViewHolder: RecyclerView.ViewHolder,
                    fromPosition: Int,
                    targetViewHolder: RecyclerView.ViewHolder,
                    toPosition: Int
                ) {
                }

                override fun onDragSelected(
                    viewHolder: RecyclerView.ViewHolder?,
                    position: Int
                ) {
                    context?.let {
                        // Haptic cue when a drag starts: a 200 ms one-shot through VibrationEffect
                        // on API 26 and up, and vibrate(long) below that.
                        val vibrator = it.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(
                                VibrationEffect.createOneShot(
                                    200,
                                    VibrationEffect.DEFAULT_AMPLITUDE
                                )
                            )
                        } else {
                            vibrator.vibrate(200)
                        }
                    }
                }
            })
    }

    private fun setupSpecialTagList() {
        // START pages have no special tags: the section is hidden, and the adapter and drag helper
        // are never created, so every later specialTagAdapter call does nothing.
        if (fragmentType == TagPageType.START) {
            ViewUtils.hide(binding.viewSpecial)
            return
        }
        ViewUtils.show(binding.viewSpecial)

        val layoutManager = GridLayoutManager(context, 3)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.rvSpecialTag.layoutManager = layoutManager

        // Same move logic as for myTags, applied to specialTags.
        specialTagAdapter = MyTagAdapter { oldIndex, newIndex ->
            val temp1 = specialTags[oldIndex]
            val temp2 = specialTags[newIndex]
            specialTags.removeAt(oldIndex)
            if (oldIndex > newIndex) {
                specialTags.add(specialTags.indexOf(temp2), temp1)
            } else {
                specialTags.add(specialTags.indexOf(temp2) + 1, temp1)
            }
            specialTagAdapter?.notifyItemMoved(oldIndex, newIndex)
        }
        specialTagAdapter?.addOnItemChildClickListener(R.id.btn_delete) { _, _, position ->
            context?.let { LoadingDialog.showLoading(it) }
            // Deletion goes through specialFlagViewModel, so its result reaches
            // handleDeleteSpecialTag.
            selectedAnswerType = specialTags[position]
            specialFlagViewModel.deleteSpecialTag(selectedAnswerType?.id ?: "")
        }
        binding.rvSpecialTag.adapter = specialTagAdapter

        QuickDragAndSwipe()
            .setItemViewSwipeEnabled(false)
            .setDragMoveFlags(15)
            .attachToRecyclerView(binding.rvSpecialTag)
            .setDataCallback(specialTagAdapter!!)
            .setItemDragListener(object : ItemDragListener {
                override fun onDragEnd(
                    viewHolder: RecyclerView.ViewHolder,
                    fromPosition: Int
                ) {
                    selectedAnswerType = null
                    context?.let { LoadingDialog.showLoading(it) }
                    // Sends the full new order of specialTags; handleUpdateSpecialFlag then closes
                    // the loading dialog.
                    specialFlagViewModel.updateSpecialFlag(
                        specialTags.joinToString(",") { it.id ?: "0" }
                    )
                }

                override fun onDragMove(
                    sourceViewHolder: RecyclerView.ViewHolder,
                    fromPosition: Int,
                    targetViewHolder: RecyclerView.ViewHolder,
                    toPosition: Int
                ) {
                }

                override fun onDragSelected(
                    viewHolder: RecyclerView.ViewHolder?,
                    position: Int
                ) {
                    context?.let {
                        val vibrator = it.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(
                                VibrationEffect.createOneShot(
                                    200,
                                    VibrationEffect.DEFAULT_AMPLITUDE
                                )
                            )
                        } else {
                            vibrator.vibrate(200)
                        }
                    }
                }
            })
    }

    private fun setupRecommendList() {
        // Two columns here, against three in the other grids.
        val layoutManager = GridLayoutManager(context, 2)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.rvRecommend.layoutManager = layoutManager

        recommendAdapter = TagRecommendAdapter()
        recommendAdapter?.addOnItemChildClickListener(R.id.iv_action) { _, _, position ->
            val recommendAnswerType = recommendTags[position]
            selectedAnswerType = recommendAnswerType
            if (fragmentType == TagPageType.FLAG) {
                EventTracker.trackLegacy("6dMbJTmI", mapOf(
                    "id" to (recommendAnswerType.id ?: "")
                ))
            } else {
                EventTracker.trackLegacy("Kp2hCK77", mapOf(
                    "id" to (recommendAnswerType.id ?: "")
                ))
            }
            // Nothing to add when the tag is already one of the user's tags
            if (selectedAnswerType == null || selectedAnswerType?.isSelect == true) {
                return@addOnItemChildClickListener
            }
            context?.let { LoadingDialog.showLoading(it) }
            if (fragmentType == TagPageType.FLAG) {
                // The server receives the full list with the new id appended, e.g. myTags 3, 5 and
                // tag 9 give "3,5,9"; handleUpdateMyTag then appends the item locally.
                tagSettingViewModel.updateMyTag(
                    myTags.joinToString(",") { it.id ?: "0" } + "," + (selectedAnswerType?.id ?: "0")
                )
            } else {
                tagSettingViewModel.updateMyStart(
                    myTags.joinToString(",") { it.id ?: "0" } + "," + (selectedAnswerType?.id ?: "0")
                )
            }
        }
        binding.rvRecommend.adapter = recommendAdapter
    }

    /**
     * Writes copies of the local lists back into the cached user info and persists it. Nothing is
     * saved when the fragment is detached or no user info has loaded.
     */
    private fun saveUseInfo() {
        context?.let { context ->
            useInfo?.let {
                if (fragmentType == TagPageType.FLAG) {
                    // Copies are stored because refreshTagLists clears myTags and specialTags
                    // before adding from these model lists, which would leave them empty if both
                    // were the same list object.
                    it.exclusive_persona_list = specialTags.toMutableList()
                    it.persona_list = myTags.toMutableList()
                } else {
                    it.scene_list = myTags.toMutableList()
                }
                UserSession.setUseInfo(context, it)
            }
        }
    }

    private fun showErrorMessage(message: String) {
        // Skipped when the fragment is detached, since the toast needs a context.
        context?.let {
            ToastHelper.toast(it, message)
        }
    }

}
