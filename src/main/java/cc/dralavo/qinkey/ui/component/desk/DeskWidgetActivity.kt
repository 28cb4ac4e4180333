/*
 * Shows preview images for a desktop widget and lets the user pin it. initView inflates the
 * binding, initData asks the ViewModel to load the configuration, and initObserver routes each
 * result to handleDeskBanner. A successful result fills bannerList and attaches the banner
 * adapter. The add button then depends on that list: it requests the launcher shortcut permission
 * and pins the widget, or opens the app settings page if the permission is denied. binding is
 * lateinit, so initView must assign it before any listener or handler uses it.
 */
package cc.dralavo.qinkey.ui.component.desk

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.viewModels
import app.persona.remote.LiveDataObserver
import app.persona.remote.PageNavigator
import app.persona.remote.PermissionUtils
import app.persona.remote.ToastHelper
import cc.dralavo.qinkey.databinding.ActivityDeskWidgetBinding
import cc.dralavo.qinkey.model.DeskBannerModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.adapter.recyclerview.DeskBannerAdapter
import dagger.hilt.android.AndroidEntryPoint

@SuppressLint("NewApi")
@AndroidEntryPoint
class DeskWidgetActivity : Hilt_DeskWidgetActivity() {

    lateinit var binding: ActivityDeskWidgetBinding

    private val viewModel: DeskWidgetViewModel by viewModels()

    private val title: String = "添加桌面小部件-界面"


    /** 桌面组件显示图片 */
    val bannerList: MutableList<DeskBannerModel> = ArrayList()

    override fun initData() {
       super.initData()
       viewModel.loadConfig()
    }

    override fun initListener() {
        super.initListener()
        binding.ivBack.setOnClickListener {
            finish()
        }
        // 添加桌面小部件权限申请并且添加
        binding.btnAdd.setOnClickListener {
                // With no images loaded, only a toast is shown and no permission is requested.
                if (bannerList.isNotEmpty()) requestShortcutPermission()
                else ToastHelper.show(this,"没有桌面组件显示的图片")
        }
    }

    override fun initView() {
        binding = ActivityDeskWidgetBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initObserver() {
        LiveDataObserver.observe(this, viewModel.results, ::handleDeskBanner)
    }

    private fun handleDeskBanner(result: HttpResult<List<DeskBannerModel>>) {
      if (result.isSuccess && result.data?.isNotEmpty() == true) {
          // Every successful emission appends to the same list and re-sets the adapter, so
          // repeated results accumulate entries.
          bannerList.addAll(result.data!!)
          // 设置适配器 Banner
          binding.banner
              .addBannerLifecycleObserver(this) // 设置生命周期观察者，防止内存泄漏（关键）
              .setAdapter(DeskBannerAdapter(this, bannerList)) // 设置适配器
      }else{
          // Covers failures and also successes whose data is null or empty, showing whatever
          // message came with the result.
          ToastHelper.show(this,result.message)
      }

    }

    private fun requestShortcutPermission() {
            // 申请权限
            PermissionUtils.with(this)
                .permission("com.android.launcher.permission.INSTALL_SHORTCUT")
                .request { isAllGranted, grantedList, deniedList ->
                    if (isAllGranted) {
                        // 已授权，请求添加桌面小部件
                        PageNavigator.requestWidgetPin(this)
                    } else {
                        // 拒绝授权，跳转到应用设置页手动开启权限
                        val intent: Intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
                        // Opens the settings screen as a new task rather than on top of this
                        // activity's stack.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    }
                }
        }
}
