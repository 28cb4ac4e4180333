/*
 * Shows a four-column grid of head icons loaded for the sex extra, then forwards the chosen head
 * with the name, career and sex extras to SpecialTagHobbyActivity. loadData requests the icons,
 * and the sexOptions observer fills the shared items list and preselects its first entry. The
 * adapter's click listener moves the isSelect flag inside that same list, which next then reads to
 * find the chosen head.
 */
package cc.dralavo.qinkey.ui.component.tagSetting.specialTag

import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.databinding.ActivitySpecialTagHeadBinding
import cc.dralavo.qinkey.model.SpecialFlagIconModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.adapter.recyclerview.SpecialTagHeadAdapter
import cc.dralavo.qinkey.ui.component.tagSetting.SpecialFlagViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.persona.remote.ToastHelper
import app.persona.remote.observe

@AndroidEntryPoint
class SpecialTagHeadActivity : Hilt_SpecialTagHeadActivity() {
    private val title: String = "专属人设头像-界面"
    private lateinit var binding: ActivitySpecialTagHeadBinding
    override fun initContentView() {
        binding = ActivitySpecialTagHeadBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Built in initView and reached with a safe call from handleSpecialFlagHeadList.
     */
    private var adapter: SpecialTagHeadAdapter? = null
    /**
     * The adapter is given this same list, so isSelect changes made here are what the grid redraws
     * and what next reads.
     */
    private val items = mutableListOf<SpecialFlagIconModel>()
    private val viewModel by viewModels<SpecialFlagViewModel>()

    override fun initView() {
        super.initView()
        // Closes this screen and opens SpecialTagListActivity in a new task instead of returning
        // to the previous screen.
        binding.btnLast.setOnClickListener { finish(); startActivity(Intent(this, SpecialTagListActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
        binding.btnSkip.setOnClickListener {
            if (items.isEmpty()) {
                ToastHelper.show(this, "请为您的人设选择一个头像")
            } else {
                // 直接使用列表中的第一个头像
                startActivity(Intent(this, SpecialTagHobbyActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).apply {
                    putExtra("name", intent.getStringExtra("name"))
                    putExtra("career", intent.getStringExtra("career"))
                    putExtra("sex", intent.getStringExtra("sex"))
                    // The empty check above makes the first item non-null here, so skip uses
                    // items[0] whatever is selected; only a null head becomes "".
                    putExtra("head", items.getOrNull(0)?.head ?: "")
                })
            }
        }
        binding.btnBack.setOnClickListener { finish() }
        binding.btnNext.setOnClickListener { next() }
        binding.rvList.layoutManager = GridLayoutManager(this, 4).apply { orientation = GridLayoutManager.VERTICAL }
        adapter = SpecialTagHeadAdapter().apply {
            // A position outside items is ignored. Otherwise only items equal to the clicked one
            // keep isSelect true and the whole grid redraws, so clicking position 2 clears item 0
            // and selects item 2.
            addOnItemChildClickListener(R.id.iv_head) { _, _, position ->
                val item = this@SpecialTagHeadActivity.items.getOrNull(position) ?: return@addOnItemChildClickListener
                this@SpecialTagHeadActivity.items.onEach { it.isSelect = item == it }
                notifyDataSetChanged()
            }
        }
        binding.rvList.adapter = adapter
    }

    override fun initObserver() {
        observe(viewModel.sexOptions, ::handleSpecialFlagHeadList)
    }

    override fun loadData() {
        super.loadData()
        // Without a sex extra the icons are requested for "1".
        viewModel.loadSexOptions(sex = intent.getStringExtra("sex") ?: "1")
    }

    private fun next() {
        val model = items.find { it.isSelect }
        // Reached only before any successful result or when the loaded list was empty, since a
        // non-empty result preselects item 0.
        if (model == null) {
            ToastHelper.show(this, "请为您的人设选择一个头像")
            return
        }
        startActivity(Intent(this, SpecialTagHobbyActivity::class.java).apply {
            putExtra("name", intent.getStringExtra("name"))
            putExtra("career", intent.getStringExtra("career"))
            putExtra("sex", intent.getStringExtra("sex"))
            putExtra("head", model.head ?: "")
        })
    }

    /**
     * Success with null data changes nothing and shows no message. Otherwise the list is replaced
     * wholesale, so any earlier choice is lost and item 0 becomes selected.
     */
    private fun handleSpecialFlagHeadList(result: HttpResult<List<SpecialFlagIconModel>>) {
        if (result.isSuccess) {
            val list = result.data ?: return
            items.clear()
            items.addAll(list)
            if (items.isNotEmpty()) items[0].isSelect = true
            adapter?.submitList(items)
            return
        }
        ToastHelper.show(this, result.message)
    }
}
