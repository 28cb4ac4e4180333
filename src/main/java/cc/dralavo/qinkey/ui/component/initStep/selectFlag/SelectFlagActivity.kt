/*
 * Lets a user pick persona tags and saves them with the profile data passed in the launching
 * intent. onPostCreate requests the recommended list for the intent's sex. When that result
 * succeeds, handleSystemRecommendList stores it and requests the sortable tag list, whose first
 * non-empty result fills flagList and builds the grid once. On confirm, setTag gathers the
 * selected tags, tops them up to nine from the recommended list, stores a UseInfoModel in
 * UserSession and opens GenerateKeyboardActivity. flagList and recommendList are shared by the
 * observers and setTag, so confirming before both requests return saves fewer tags or none.
 */
package cc.dralavo.qinkey.ui.component.initStep.selectFlag

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.persona.remote.LiveDataObserver
import app.persona.remote.ToastHelper
import app.persona.remote.UserSession
import cc.dralavo.qinkey.databinding.ActivitySelectFlagBinding
import cc.dralavo.qinkey.model.ChatAnswerTypeModel
import cc.dralavo.qinkey.model.UseInfoModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.adapter.recyclerview.AutoMeasureAdapter
import cc.dralavo.qinkey.ui.component.chat.FlagAndStartViewModel
import cc.dralavo.qinkey.ui.component.initStep.GenerateKeyboardActivity
import dagger.hilt.android.AndroidEntryPoint

//選擇人設-界面
@AndroidEntryPoint
class SelectFlagActivity : Hilt_SelectFlagActivity() {
    val pageTitle: String = "选择人设-界面"
    private lateinit var binding: ActivitySelectFlagBinding//綁定佈局
    private val viewModel: FlagAndStartViewModel by viewModels()//由Hilt提供的FlagAndStartViewModel
    private var flagList = mutableListOf<ChatAnswerTypeModel>()//人設列表
    private var recommendList = mutableListOf<ChatAnswerTypeModel>()//系統推荐列表


    override fun observeData() {//LiveData訂閲
        LiveDataObserver.observe(
            this,
            viewModel.getSortResult(),
        ) { result -> handleData(result) }//設置livedata監聽結果處理函數handleData
        LiveDataObserver.observe(
            this,
            viewModel.getSexResult(),
        ) { result -> handleSystemRecommendList(result) }//設置livedata監聽結果處理函數handleSystemRecommendList
    }

    override fun initListener() {//點擊事件
        binding.btnSet.setOnClickListener { setTag()/*完成人設選擇*/ }//點擊確定按鈕事件
        binding.ivBack.setOnClickListener {
            finish()
        }//返回按鈕事件
    }

    override fun initView() {//初始化視圖
        binding = ActivitySelectFlagBinding.inflate(layoutInflater)//使用ViewBinding來初始化視圖
        setContentView(binding.root)//設置視圖
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // A missing sex extra defaults to 1 here and in every later read, so both fetches and the
        // saved profile use the same value.
        viewModel.fetchBySex(intent.getIntExtra("sex", 1).toString())//請求系統所有的人設数据
    }

    private fun setTag() {//完成人設選擇
        val selectedTags = flagList.filter { it.isSelect }//選擇所有isSelect爲true的數據
        // The tags are collected in a fresh list, so topping up never adds entries to flagList.
        val oneToThreeList = mutableListOf<ChatAnswerTypeModel>()
        oneToThreeList.addAll(selectedTags)

        val selectedTagIds = oneToThreeList.map { it.id }//選擇所有數據的id
        val remainingRecommendList = recommendList.filter { it.id ?: "" !in selectedTagIds }//過濾所有不在selectedTagIds中的數據

        // 如果不足9个，就填充推荐列表
        if (oneToThreeList.size < 9) {
            // With 2 selected and 10 remaining, 10 > 7, so the first 7 are added for 9 in all.
            // With 5 remaining, all 5 are added for 7. Nine or more selections skip the top-up and
            // are kept without a cap.
            if (remainingRecommendList.size > 9 - oneToThreeList.size) {
                oneToThreeList.addAll(
                    remainingRecommendList.subList(
                        0,
                        9 - oneToThreeList.size,
                    ),
                )
            } else {
                oneToThreeList.addAll(remainingRecommendList)
            }
        }

        UserSession.setNoLoginUseInfo(
            this,
            UseInfoModel(
                intent.getIntExtra("sex", 1),
                intent.getStringExtra("birthday"),
                intent.getStringExtra("zodiac"),
                oneToThreeList,
            ),
        )

        // This local shadows the activity's intent, so all extras must be read above this line.
        val intent = Intent(this, GenerateKeyboardActivity::class.java)
        startActivity(intent)
        // Finishing removes this screen from the back stack once the profile is saved.
        finish()
    }

    private fun handleData(result: HttpResult<List<ChatAnswerTypeModel>>) {//處理人設列表數据
        result.data?.let {
            // The adapter holds flagList itself, so once the grid exists, later results are
            // ignored and the isSelect values that setTag reads are not replaced.
            if (binding.rvList.adapter == null) {
                flagList.clear()
                flagList.addAll(it)
            }
        }
        if (flagList.isNotEmpty()) {
            setupRecyclerView()
        }
    }

    private fun handleSystemRecommendList(result: HttpResult<List<ChatAnswerTypeModel>>) {//系統推荐列表
        // Clearing first makes a repeated result replace the list rather than append to it; data
        // is kept even when the result is not a success.
        recommendList.clear()
        result.data?.let { recommendList.addAll(it) }
        if (result.isSuccess) {
            // The sort fetch is chained here, so the grid loads only after the recommendation
            // request succeeds; a failure only shows the message and leaves the grid empty.
            viewModel.fetchBySexAndSort(intent.getIntExtra("sex", 1).toString())
        } else {
            ToastHelper.showToast(this, result.message)
        }
    }

    private fun setupRecyclerView() {//初始化人設列表
        // This guard stops repeated sort results from rebuilding the layout manager or the
        // adapter.
        if (binding.rvList.adapter == null) {
            val layoutManager =
                StaggeredGridLayoutManager(
                    4,
                    StaggeredGridLayoutManager.HORIZONTAL,//設置爲4行
                )
            binding.rvList.layoutManager = layoutManager
            binding.rvList.enableAutoMeasure()
            val adapter = AutoMeasureAdapter(this, flagList)
            binding.rvList.adapter = adapter
        }
    }
}
