/*
 * Shows a two-column grid of "more" entries fetched by MoreViewModel and opens the matching screen
 * when one is tapped. Each onResume asks the view model to reload the list. Each successful result
 * replaces the fragment's items list, which the adapter shows and which click handling reads. A
 * tapped entry opens either a web page or one of three in-app activities, chosen by its fields.
 */
package cc.dralavo.qinkey.ui.component.home.more

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.persona.remote.EventTracker
import app.persona.remote.PageNavigator
import app.persona.remote.observe
import cc.dralavo.qinkey.databinding.FragmentMoreBinding
import cc.dralavo.qinkey.model.MainMoreModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.adapter.recyclerview.HomeMoreAdapter
import cc.dralavo.qinkey.ui.component.challenge.ChallengeMainActivity
import cc.dralavo.qinkey.ui.component.desk.DeskWidgetActivity
import cc.dralavo.qinkey.ui.component.tagSetting.specialTag.SpecialTagListActivity
import cc.dralavo.qinkey.ui.component.webview.WebViewActivity
import com.chad.library.adapter4.BaseQuickAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MoreFragment : Hilt_MoreFragment() {

    private val viewModel: MoreViewModel by viewModels()
    private lateinit var binding: FragmentMoreBinding

    private var adapter: HomeMoreAdapter? = null
    /**
     * This is the source of truth for click lookups, so it must stay in step with what the adapter
     * shows.
     */
    private val items = mutableListOf<MainMoreModel>()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentMoreBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun observeData() {
        observe(viewModel.result, ::handleMoreList)
    }

    /**
     * A failed result is ignored, so the previous entries stay on screen. A successful result with
     * null data clears the grid.
     */
    private fun handleMoreList(result: HttpResult<List<MainMoreModel>>) {
        if (result.isSuccess) {
            items.clear()
            result.data?.let { it1 -> items.addAll(it1) }
            adapter?.submitList(items)
        }
    }

    override fun initView() {
        binding.recyclerList.apply {
            // The grid has two columns and scrolls vertically.
            layoutManager = GridLayoutManager(this@MoreFragment.context, 2).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        }
        adapter = HomeMoreAdapter()
        adapter?.setOnItemClickListener { baseQuickAdapter, view, i -> onItemClick(baseQuickAdapter, view, i) }
        binding.recyclerList.adapter = adapter
        bindListeners()
    }

    /**
     * Reloading here refreshes the entries every time the fragment returns to the foreground, not
     * just on first creation.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadMoreList()
    }

    private fun bindListeners() {
        binding.princeImage.setOnClickListener {
            context?.let { it1 ->
                PageNavigator.openNormalPay(it1)
            }
        }
    }


    /**
     * The entry is found by position in items. getOrNull means a stale or out-of-range index does
     * nothing. A non-zero url_type opens a web view using the entry's h5 fields, and that view is
     * transparent when h5_transparent is non-zero. Otherwise android_url is matched against the
     * companion constants. Any other value does nothing.
     */
    private fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        items.getOrNull(i)?.let { model ->
            context?.let { it0 ->
                if (model.url_type != 0) {
                    WebViewActivity.start(
                        it0,
                        model.h5_name ?: "",
                        model.h5_url ?: "",
                        model.h5_transparent != 0
                    )
                } else {
                    if (model.android_url == CHALLENGE_MAIN) {
                        context?.let { context ->
                            startActivity(
                                Intent(context, ChallengeMainActivity::class.java)
                            )
                            // The challenge and desk-widget entries log an event after starting
                            // the activity. The special-tag entry does not.
                            EventTracker.trackLegacy("WFxMxB5d")
                        }
                    } else if (model.android_url == DESK_WIDGET) {
                        context?.let { context ->
                            startActivity(Intent(context, DeskWidgetActivity::class.java))
                            EventTracker.trackLegacy("bSYEuM7U")
                        }
                    } else if (model.android_url == SPECIAL_FLAG) {
                        context?.let { context ->
                            startActivity(
                                Intent(
                                    context,
                                    SpecialTagListActivity::class.java
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {

        /**
         * These are the android_url values that map to native screens, and they must match the
         * strings the list data carries.
         */
        private const val CHALLENGE_MAIN = "challengeMain"
        private const val DESK_WIDGET = "deskWidget"
        private const val SPECIAL_FLAG = "specialFlag"
    }
}
