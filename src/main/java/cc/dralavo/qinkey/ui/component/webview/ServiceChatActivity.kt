/*
 * Screen that loads a chat page in a WebView and closes once the talk is ended. launch builds the
 * page address and the extras. initIntentData keeps the identification, and initView fills the
 * title, loads the address and wires the close button to pushViewModel.loadIdentifiedPush.
 * initObservers sends each result to handleEndTalk.
 */
package cc.dralavo.qinkey.ui.component.webview

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import app.common.util.helper.WebViewHelper
import app.persona.remote.ChannelInfo
import app.persona.remote.LiveDataObserver
import app.persona.remote.ToastHelper
import app.persona.remote.UserSession
import cc.dralavo.qinkey.databinding.ActivityServiceChatBinding
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.component.my.PushViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 1对1服务：H5 会话页。talk/create 返回的 identification 标识本次会话，随页面地址传给 H5；
 * 点击结束会话时上报 talk/endtalk，成功后关闭页面。
 */
@AndroidEntryPoint
class ServiceChatActivity : Hilt_ServiceChatActivity() {
    lateinit var binding: ActivityServiceChatBinding
    private val pushViewModel: PushViewModel by viewModels()
    /**
     * Stays empty when the extra is missing; the close button sends whatever it holds.
     */
    private var identification: String = ""

    override fun inflateBinding() {
        binding = ActivityServiceChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initIntentData() {
        identification = intent.getStringExtra(IDENTIFICATION) ?: ""
    }

    override fun initView() {
        binding.viewTitle.tvTitle.text = intent.getStringExtra(TITLE) ?: ""
        binding.viewTitle.btnBack.setOnClickListener { finish() }
        binding.ivCloseTalk.setOnClickListener { pushViewModel.loadIdentifiedPush(identification) }
        WebViewHelper.initWebView(binding.webView, this)
        binding.webView.loadUrl(intent.getStringExtra(URL) ?: "")
    }

    override fun initObservers() {
        LiveDataObserver.observe(this, pushViewModel.getIdentifiedPushResult(), ::handleEndTalk)
    }

    /**
     * Only isSuccess decides: success closes the screen, and any other result keeps it open and
     * toasts result.message.
     */
    private fun handleEndTalk(result: HttpResult<List<String>>) {
        if (result.isSuccess) {
            finish()
        } else {
            ToastHelper.show(this, result.message)
        }
    }

    companion object {
        const val TITLE = "title"
        const val URL = "url"
        const val IDENTIFICATION = "identification"

        fun launch(context: Context, title: String, url: String, identification: String) {
            // The channel either starts the query with ? or joins an existing query with &: page
            // becomes page?channel=C, and page?x=1 becomes page?x=1&channel=C.
            val channelUrl = if (url.contains("?")) "$url&channel=${ChannelInfo.getChannel()}" else "$url?channel=${ChannelInfo.getChannel()}"
            val token = UserSession.token
            // channelUrl always holds a ?, so the token and the later parameters are joined with
            // &; with no token, the token parameter is left out.
            val tokenUrl = if (token.isNotEmpty()) "$channelUrl&token=$token" else channelUrl
            val intent = Intent(context, ServiceChatActivity::class.java)
            intent.putExtra(TITLE, title)
            intent.putExtra(IDENTIFICATION, identification)
            // The identification travels twice: as an extra for the close button, and in the page
            // query for the page itself.
            intent.putExtra(URL, "$tokenUrl&identification=$identification&from=Android")
            context.startActivity(intent)
        }
    }
}
