package cc.dralavo.qinkey.ui.component.home

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.persona.remote.AgreementUrls
import app.persona.remote.LiveDataObserver
import app.persona.remote.PageNavigator
import app.persona.remote.UserSession
import app.persona.remote.ViewUtils
import cc.dralavo.qinkey.databinding.ActivityHomeBinding
import cc.dralavo.qinkey.model.MessageUnreadModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.component.home.main.MainFragment
import cc.dralavo.qinkey.ui.component.home.more.MoreFragment
import cc.dralavo.qinkey.ui.component.home.my.MyFragment
import cc.dralavo.qinkey.ui.component.my.PushViewModel
import cc.dralavo.qinkey.ui.component.webview.ServiceChatActivity
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint

/**
 * The home screen: one tab a page in a ViewPager2. The "index" extra picks the starting tab
 * (pageIndexes). Over the tabs: the 1对1服务 entry with its unread badge (talk/unread).
 */
@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity() {

    lateinit var binding: ActivityHomeBinding
    private val pushViewModel: PushViewModel by viewModels()

    /** Tab titles and the page each shows, in tab order. */
    private val tabs: List<Pair<String, () -> Fragment>> = listOf(
        "主页" to { MainFragment() },
        "更多" to { MoreFragment() },
        "我的" to { MyFragment() }
    )

    override fun inflateBinding() {
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun setupViews() {
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabs.size
            override fun createFragment(position: Int): Fragment = tabs[position].second()
        }
        tabs.forEach { binding.viewTab.addTab(binding.viewTab.newTab().setText(it.first)) }
        binding.viewTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.viewPager.currentItem = tab.position
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        val index = intent.getIntExtra("index", pageIndexes.DEFAULT).coerceIn(0, tabs.size - 1)
        binding.viewPager.setCurrentItem(index, false)
        binding.viewTab.getTabAt(index)?.select()
        // Like the main tab's service entry: signed in, talk/create opens the chat; else the login.
        binding.tvService.setOnClickListener {
            if (UserSession.isLoggedIn()) pushViewModel.loadPushSettings() else PageNavigator.openDefaultPage(this)
        }
    }

    override fun initObservers() {
        LiveDataObserver.observe(this, pushViewModel.getPushSettings()) { result ->
            if (result.isSuccess) ServiceChatActivity.launch(this, "1对1服务", AgreementUrls.serviceChat, result.data?.identification ?: "")
        }
        LiveDataObserver.observe(this, pushViewModel.getPushList(), ::showUnread)
    }

    override fun onResume() {
        super.onResume()
        if (UserSession.isLoggedIn()) pushViewModel.loadPushList()
    }

    private fun showUnread(result: HttpResult<MessageUnreadModel>) {
        val unread = result.data?.unread ?: 0
        binding.tvBadge.text = unread.toString()
        if (unread > 0) ViewUtils.show(binding.tvBadge) else ViewUtils.hide(binding.tvBadge)
    }

    /** Tab positions that other screens pass as the "index" extra. */
    object pageIndexes {
        const val DEFAULT = 0
        fun firstTab(): Int = 0
        /** The keyboard's "mine" entry (openMinePage) opens the my tab. */
        fun secondTab(): Int = 2
    }
}
