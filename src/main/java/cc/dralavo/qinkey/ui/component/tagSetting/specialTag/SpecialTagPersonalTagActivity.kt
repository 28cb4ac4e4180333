/*
 * Lets the user pick up to three personal tags from a server-loaded grid, with the chosen ones
 * mirrored in a horizontal strip above it. tagList holds every tag and tagSelect the chosen ones.
 * Each tag's isSelect flag tracks whether it is in tagSelect, and after every change both lists go
 * back to their adapters and tvDesHint is shown only while nothing is chosen. The "alterSpecial"
 * extra picks the mode: in edit mode the chosen ids are sent to viewModel.loadTagSelection and the
 * screen closes on success, otherwise the ids and the earlier extras are passed to
 * SpecialTagNameActivity.
 */
package cc.dralavo.qinkey.ui.component.tagSetting.specialTag

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.databinding.ActivitySpecialTagPersonalTagBinding
import cc.dralavo.qinkey.model.SpecialTagHobbyOrPersonalModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.adapter.recyclerview.SpecialTagHobbyOrPersonalAdapter
import cc.dralavo.qinkey.ui.component.tagSetting.SpecialFlagViewModel
import app.persona.remote.LoadingDialog
import app.persona.remote.ToastHelper
import app.persona.remote.ViewUtils
import app.persona.remote.observe
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SpecialTagPersonalTagActivity : Hilt_SpecialTagPersonalTagActivity() {

    private val viewModel: SpecialFlagViewModel by viewModels()
    private val pageTitle: String? = "专属人设个性标签-界面"
    private lateinit var binding: ActivitySpecialTagPersonalTagBinding
    /**
     * Chosen tags in pick order, never more than three through grid taps. It holds the same
     * objects as tagList, so setting isSelect on one entry changes both lists.
     */
    private val tagSelect = mutableListOf<SpecialTagHobbyOrPersonalModel>()

    /**
     * 最上面
     */
    private var rvSelectAdpater: SpecialTagHobbyOrPersonalAdapter? = null

    /**
     * 中间列表
     */
    private var rvAdapater: SpecialTagHobbyOrPersonalAdapter? = null

    /**
     * 所有标签
     */
    private val tagList = mutableListOf<SpecialTagHobbyOrPersonalModel>()

    override fun initViewBinding() {
        binding = ActivitySpecialTagPersonalTagBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initView() {
        super.initView()
        val stringBuilder = SpannableString("选择恋爱中你希望展现的\n三个特质 ")
        var len = stringBuilder.length
        stringBuilder.setSpan(
            ImageSpan(
                this, R.mipmap.icon_special_finger, ImageSpan.ALIGN_BASELINE
            ), len - 1, len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE

        )
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.btnNext.setOnClickListener {
            // Next with nothing chosen only shows a toast and does nothing else.
            if (tagSelect.isEmpty()) {
                ToastHelper.show(this, "请选择您的爱好")
                return@setOnClickListener
            }
            if (intent.getBooleanExtra("alterSpecial", false)) {
                LoadingDialog.showLoading(this)
                val id = intent.getStringExtra("id") ?: ""
                // Ids are joined with commas in pick order, and a null id becomes 0, so picked ids
                // 3 and 7 give "3,7".
                val tags = tagSelect.joinToString(",") { (it.id ?: 0).toString() }
                viewModel.loadTagSelection(id,tags)
            } else {
                val intent = Intent(
                    this,
                    SpecialTagNameActivity::class.java,
                )
                // Forwards the four extras this screen received from the previous step, unchanged,
                // along with the chosen tags.
                intent.putExtra("name", this.intent.getStringExtra("name"))
                intent.putExtra("career", this.intent.getStringExtra("career"))
                intent.putExtra("hobbys", this.intent.getStringExtra("hobbys"))
                intent.putExtra("head", this.intent.getStringExtra("head"))
                val tags = tagSelect.map { it.id }.joinToString(",")
                intent.putExtra("tags", tags)
                startActivity(intent)
            }
        }

        val linearLayoutSelectList = LinearLayoutManager(this)
        linearLayoutSelectList.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvSelectList.layoutManager = linearLayoutSelectList
        val adapterSelect = SpecialTagHobbyOrPersonalAdapter(true)
        // Positions in the strip index tagSelect because the strip shows that list. getOrNull
        // ignores a position that no longer exists. Tapping a chip unselects the tag and removes
        // it.
        adapterSelect.setOnItemClickListener { _, _, position ->
            val bean = tagSelect.getOrNull(position) ?: return@setOnItemClickListener
            bean.isSelect = false
            tagSelect.remove(bean)
            rvSelectAdpater?.submitList(tagSelect)
            rvAdapater?.submitList(tagList)
            if (tagSelect.isEmpty()) {
                ViewUtils.show(binding.tvDesHint)
            } else {
                ViewUtils.hide(binding.tvDesHint)
            }
        }
        rvSelectAdpater = adapterSelect
        binding.rvSelectList.adapter = rvSelectAdpater


        // Four-column vertical grid showing every tag in tagList.
        val linearLayoutManager = GridLayoutManager(this, 4).apply {
            orientation = RecyclerView.VERTICAL
        }
        binding.rvList.layoutManager = linearLayoutManager
        val adapter = SpecialTagHobbyOrPersonalAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            val bean = tagList.getOrNull(position) ?: return@setOnItemClickListener
            // Tapping a chosen tag unselects it, and tapping an unchosen one selects it. The
            // contains checks keep tagSelect free of duplicates.
            if (bean.isSelect) {
                bean.isSelect = false
                if (tagSelect.contains(bean)) {
                    tagSelect.remove(bean)
                }

            } else {
                if (!tagSelect.contains(bean)) {
                    // 最多选三个，已满时替换最后选中的
                    if (tagSelect.size == 3) {
                        tagSelect.last().isSelect = false
                        tagSelect.removeLast()
                    }
                    tagSelect.add(bean)
                }
                bean.isSelect = true
            }
            rvSelectAdpater?.submitList(tagSelect)
            rvAdapater?.submitList(tagList)
            if (tagSelect.isEmpty()) {
                ViewUtils.show(binding.tvDesHint)
            } else {
                ViewUtils.hide(binding.tvDesHint)
            }
        }
        rvAdapater = adapter
        binding.rvList.adapter = adapter
    }

    /**
     * careerOptions delivers the full tag list and tagSelection delivers the result of saving in
     * edit mode.
     */
    override fun observeViewModel() {
        observe(viewModel.careerOptions, ::handleSpecialFlagPersonalTagList)
        observe(viewModel.tagSelection, ::handleSpecialFlagAlterTags)
    }

    override fun initData() {
        super.initData()
        viewModel.loadCareerOptions()
    }

    private fun handleSpecialFlagAlterTags(result: HttpResult<List<String>>) {
        // Closes the loading dialog opened by Next in edit mode. On success the screen finishes,
        // otherwise the server message is shown.
        LoadingDialog.dismissLoading()
        if (result.isSuccess) {
            finish()
        } else {
            ToastHelper.show(this, result.message)
        }
    }

    fun handleSpecialFlagPersonalTagList(result: HttpResult<List<SpecialTagHobbyOrPersonalModel>>) {
        // Clearing first means a repeated delivery does not add the same tags to tagSelect twice.
        // On failure tagList keeps its earlier contents, and the preselection below still runs
        // against it.
        tagSelect.clear()
        if (result.isSuccess) {
            result.data?.let {
                tagList.clear()
                tagList.addAll(it)
                rvAdapater?.submitList(tagList)
            }
        } else {
            ToastHelper.show(this, result.message)
        }
        if (intent.getBooleanExtra("alterSpecial", false)) {
            val tags = intent.getStringExtra("tags")
            if (!tags.isNullOrEmpty()) {
                val tagslist = tags.split(",")
                if (tagslist.isNotEmpty())
                    tagList.forEach {
                        // Ids are matched as strings, and a null id is compared as "-1". A "tags"
                        // extra of "5,2" selects ids 2 and 5 in tagList order, not in the order
                        // given.
                        if (tagslist.contains((it.id ?: "-1").toString())) {
                            it.isSelect = true
                            tagSelect.add(it)
                        }
                    }
            }
        }
        // Refreshes the strip with the preselected tags and sets the hint for the loaded state.
        rvSelectAdpater?.submitList(tagSelect)
        if (tagSelect.isEmpty()) {
            ViewUtils.show(binding.tvDesHint)
        } else {
            ViewUtils.hide(binding.tvDesHint)
        }
    }



}
