/*
 * Lets the user pick up to three hobbies from a server-supplied list, either as a step in building
 * a persona or, when the "alterSpecial" extra is true, to edit an existing one. loadData asks the
 * view model for the options, and handleSpecialFlagHobbyList fills allHobbies; in edit mode it
 * also preselects the ids passed in the "hobbys" extra. A grid adapter shows every hobby and a
 * horizontal adapter shows the chosen ones. Both adapters share the same model objects, so each
 * click handler keeps each item's isSelect flag in step with its membership in selectedHobbies.
 */
package cc.dralavo.qinkey.ui.component.tagSetting.specialTag

import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.persona.remote.LoadingDialog
import app.persona.remote.ToastHelper
import app.persona.remote.gone
import app.persona.remote.observe
import app.persona.remote.visible
import cc.dralavo.qinkey.databinding.ActivitySpecialTagHobbyBinding
import cc.dralavo.qinkey.model.SpecialTagHobbyOrPersonalModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.adapter.recyclerview.SpecialTagHobbyOrPersonalAdapter
import cc.dralavo.qinkey.ui.component.tagSetting.SpecialFlagViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 专属人设 - 设爱好
 */
@AndroidEntryPoint
class SpecialTagHobbyActivity : Hilt_SpecialTagHobbyActivity() {

    private lateinit var binding: ActivitySpecialTagHobbyBinding
    /**
     * Created in initUI; the result handlers call it through ?. so a result arriving before setup
     * does not crash.
     */
    private var hobbyAdapter: SpecialTagHobbyOrPersonalAdapter? = null
    private var selectedAdapter: SpecialTagHobbyOrPersonalAdapter? = null

    private val pageName = "专属人设爱好-界面"

    // 所有爱好数据（从接口获取）
    private val allHobbies = mutableListOf<SpecialTagHobbyOrPersonalModel>()
    // 已选爱好列表
    private val selectedHobbies = mutableListOf<SpecialTagHobbyOrPersonalModel>()

    private val viewModel: SpecialFlagViewModel by viewModels()

    override fun inflateBinding() {
        binding = ActivitySpecialTagHobbyBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }


    override fun initUI() {
        super.initUI()
        // Edit mode hides the skip button, so only the confirm button can leave this screen with a
        // result.
        val isRevise = intent.getBooleanExtra("alterSpecial", false)
        if (isRevise) {
            binding.tvSkip.gone()
        } else {
            binding.tvSkip.visible()
        }
        bindListeners()
        setupSelectedList()
        setupHobbyList()
    }

    override fun initViewObservers() {
        observe(viewModel.hobbyOptions, ::handleSpecialFlagHobbyList)
        observe(viewModel.hobbyTags, ::handleSpecialFlagAlterHobbys)
    }

    override fun loadData() {
        super.loadData()
        viewModel.loadHobbyOptions()
    }

    private fun bindListeners() {
        binding.ivBack.setOnClickListener { finish() } // 返回

        // 跳过按钮
        binding.tvSkip.setOnClickListener {
            // 跳过爱好选择，进入下一步
            val intent = Intent(this, SpecialTagPersonalTagActivity::class.java)
            // Forwards the name, career and head chosen on earlier screens unchanged to the
            // personal-tag step.
            intent.putExtra("name", this.intent.getStringExtra("name"))
            intent.putExtra("career", this.intent.getStringExtra("career"))
            intent.putExtra("head", this.intent.getStringExtra("head"))
            intent.putExtra("hobbys", "") // 跳过时爱好为空
            startActivity(intent)
        }

        // 确认按钮
        binding.btnNext.setOnClickListener {
            if (selectedHobbies.isEmpty()) {
                ToastHelper.show(this, "请选择您的爱好")
            } else {
                // In edit mode the ids are sent to the server and the screen waits for hobbyTags;
                // otherwise the selection travels on as an extra.
                val isAlter = intent.getBooleanExtra("alterSpecial", false)
                if (isAlter) {
                    // 提交修改后的爱好
                    LoadingDialog.showLoading(this)
                    // A hobby without an id is sent as "0"; for example ids 5 and 9 become "5,9".
                    viewModel.loadHobbyTags(
                        intent.getStringExtra("id") ?: "",
                        selectedHobbies.joinToString(",") {
                            (it.id ?: 0).toString()
                        })
                } else {
                    val intent = Intent(this, SpecialTagPersonalTagActivity::class.java)
                    intent.putExtra("name", this.intent.getStringExtra("name"))
                    intent.putExtra("career", this.intent.getStringExtra("career"))
                    intent.putExtra("head", this.intent.getStringExtra("head"))
                    intent.putExtra("hobbys", selectedHobbies.map { it.id }.joinToString(","))
                    startActivity(intent)
                }
            }
        }
    }


    /**
     * Hides the loading dialog shown by the confirm button, then closes the screen on success or
     * shows the server message.
     */
    private fun handleSpecialFlagAlterHobbys(result: HttpResult<List<String>>) {
        LoadingDialog.dismissLoading()
        if (result.isSuccess()) {
            finish()
        } else {
            ToastHelper.show(this, result.message)
        }
    }

    private fun handleSpecialFlagHobbyList(result: HttpResult<List<SpecialTagHobbyOrPersonalModel>>) {
        // The selection is rebuilt from scratch on every options result, so a repeated load does
        // not add duplicates.
        selectedHobbies.clear()
        if (result.isSuccess()) {
            result.data?.let { data ->
                allHobbies.clear()
                allHobbies.addAll(data)
                hobbyAdapter?.submitList(allHobbies)
            }
        } else {
            ToastHelper.show(this, result.message)
        }
        // Preselection runs even when the request failed; allHobbies then keeps whatever it
        // already held.
        if (intent.getBooleanExtra("alterSpecial", false)) {
            intent.getStringExtra("hobbys")?.let { str ->
                if (str.isEmpty()) {
                    return@let
                }
                // The extra holds comma-separated ids such as "3,7", which are matched as strings
                // against each hobby id.
                val ids = str.split(",")
                if (ids.isEmpty()) {
                    return@let
                }
                allHobbies.forEach { hobby ->
                    if (ids.contains((hobby.id ?: "-1").toString())) {
                        hobby.isSelect = true
                        selectedHobbies.add(hobby)
                    }
                }
            }
        }

        // 刷新已选列表
        selectedAdapter?.submitList(selectedHobbies)
        // 未选择时显示提示文案
        if (selectedHobbies.isEmpty()) {
            binding.tvDesHint.visible()
        } else {
            binding.tvDesHint.gone()
        }
    }

    private fun setupHobbyList() {
        // A four-column grid; the apply block sets a vertical orientation.
        binding.rvList.layoutManager = GridLayoutManager(this, 4).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        hobbyAdapter = SpecialTagHobbyOrPersonalAdapter() // 全部爱好列表
        // The position indexes allHobbies, so the adapter must be showing that same list in the
        // same order.
        hobbyAdapter?.setOnItemClickListener { _, _, position ->
            val hobby = allHobbies.getOrNull(position) ?: return@setOnItemClickListener
            // Tapping a selected hobby unselects it and removes it from the chosen list, so a
            // second tap undoes the first.
            if (hobby.isSelect) {
                hobby.isSelect = false
                if (selectedHobbies.contains(hobby)) {
                    selectedHobbies.remove(hobby)
                }
            } else {
                if (!selectedHobbies.contains(hobby)) {
                    // 最多选3个，已满时替换最后一个
                    if (selectedHobbies.size == 3) {
                        selectedHobbies.last().isSelect = false
                        selectedHobbies.removeAt(selectedHobbies.lastIndex)
                    }
                    selectedHobbies.add(hobby)
                }
                hobby.isSelect = true
            }

            // Both adapters get their lists again because the flag on the shared objects changed
            // in both views, and the hint shows only while nothing is chosen.
            selectedAdapter?.submitList(selectedHobbies)
            hobbyAdapter?.submitList(allHobbies)
            if (selectedHobbies.isEmpty()) {
                binding.tvDesHint.visible()
            } else {
                binding.tvDesHint.gone()
            }
        }

        binding.rvList.adapter = hobbyAdapter
    }

    /**
     * The horizontal strip of chosen hobbies; tapping one removes it.
     */
    private fun setupSelectedList() {
        binding.rvSelectList.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        selectedAdapter = SpecialTagHobbyOrPersonalAdapter(true) // 选中列表
        // The position indexes selectedHobbies. Clearing isSelect here also updates the item's
        // look in the full grid, because both lists hold the same objects.
        selectedAdapter?.setOnItemClickListener { _, _, position ->
            val hobby = selectedHobbies.getOrNull(position) ?: return@setOnItemClickListener
            hobby.isSelect = false
            selectedHobbies.remove(hobby)

            selectedAdapter?.submitList(selectedHobbies)
            hobbyAdapter?.submitList(allHobbies)
            if (selectedHobbies.isEmpty()) {
                binding.tvDesHint.visible()
            } else {
                binding.tvDesHint.gone()
            }
        }
        binding.rvSelectList.adapter = selectedAdapter

    }

}
