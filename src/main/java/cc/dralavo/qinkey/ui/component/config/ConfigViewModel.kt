/*
 * Exposes the app's cache size and version info to the UI through two event holders that screens
 * observe via read-only LiveData getters. Clearing and measuring the cache both run in
 * viewModelScope against the application-wide context. Version checks read VersionCache first and
 * fall back to the repository; fetched data is stored in that cache before it is posted. Cache
 * size and version results are delivered only through these events, so a screen must observe the
 * getters to receive them.
 */
package cc.dralavo.qinkey.ui.component.config

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.persona.remote.CacheManager
import app.persona.remote.ChannelInfo
import app.persona.remote.ConfigRepository
import app.persona.remote.ToastHelper
import app.persona.remote.VersionCache
import cc.dralavo.qinkey.app.MyApplication
import cc.dralavo.qinkey.model.SystemVersionModel
import cc.dralavo.qinkey.ui.base.BaseViewModel
import cc.dralavo.qinkey.utils.event.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.launch

class ConfigViewModel @Inject constructor(private val repository: ConfigRepository) : BaseViewModel(){

    // 事件总线，用于通知 UI 刷新版本数据
    private val versionEvent: SingleLiveEvent<SystemVersionModel> = SingleLiveEvent()
    /**
     * Carries the formatted cache size string that loadCacheDir produces.
     */
    private val cacheDirEvent: SingleLiveEvent<String> = SingleLiveEvent()

    //清除缓存
    fun clearCache(){
        viewModelScope.launch {
            CacheManager.clearCache(MyApplication.instance)
        }
    }


    // 计算缓存目录大小，优先使用外部缓存目录
    fun loadCacheDir() {
        viewModelScope.launch {
            CacheManager.let {
                // externalCacheDir can be null when shared storage is unavailable, so the internal
                // cache directory is measured instead.
                if (MyApplication.instance.externalCacheDir != null) {
                    MyApplication.instance.externalCacheDir?.let { it1 ->
                        cacheDirEvent.value = it.formatSize(it.calculateSize(it1))
                    }
                } else {
                    val cacheDir = MyApplication.instance.cacheDir
                    cacheDirEvent.value = it.formatSize(it.calculateSize(cacheDir!!))
                }
            }
        }
    }
    /**
     * Read-only view, so only this class can post cache sizes.
     */
    val cacheDirLiveData: LiveData<String>
        get() = cacheDirEvent

    // 请求版本信息
    fun checkVersion(isNeedToast: Boolean = true) {
        // 判断是否有缓存
        if (VersionCache.getVersion() == null) {
            viewModelScope.launch {
                // Each emitted result is handled separately; every successful one overwrites the
                // cache and posts again.
                repository.getVersion(ChannelInfo.AppInfo.appId()).collect { result ->
                    if (result.isSuccess && result.data != null) {
                        // Storing before posting means later calls take the cached branch and skip
                        // the network.
                        VersionCache.setVersion(result.data)
                        // 成功后发送事件，通知 Activity 刷新
                        versionEvent.value = VersionCache.getVersion()
                    } else if (isNeedToast) {
                        // A failure, or a success with null data, posts nothing and leaves the
                        // cache empty, so the next call fetches again.
                        ToastHelper.show(MyApplication.instance, result.message)
                    }
                }
            }
        } else {
            // A cache hit posts immediately without launching a coroutine.
            versionEvent.value = VersionCache.getVersion()
        }
    }

    val versionLiveData: LiveData<SystemVersionModel>
        get() = versionEvent

}
