/*
 * Backs a profile or settings screen: each public method launches a coroutine in viewModelScope,
 * collects a repository flow or calls CacheManager, and writes the result into a private
 * SingleLiveEvent that observers see through a read-only LiveData getter. Because viewModelScope
 * runs on the main dispatcher, the direct value assignments happen on the main thread, as LiveData
 * requires. User info and version info are also kept in public fields, so later calls can reuse
 * them. The loading flag keeps checkVersion from starting a second request while one is still
 * running.
 */
package cc.dralavo.qinkey.ui.component.my

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import cc.dralavo.qinkey.model.NoLoginRemainChatCountModel
import cc.dralavo.qinkey.model.SystemVersionModel
import cc.dralavo.qinkey.model.UseInfoModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.base.BaseViewModel
import cc.dralavo.qinkey.utils.event.SingleLiveEvent
import kotlinx.coroutines.launch
import app.persona.remote.CacheManager
import app.persona.remote.ChannelInfo
import app.persona.remote.ConfigRepository
import app.persona.remote.UserRepository
import app.persona.remote.UserSession

class MyViewModel(
    private val loginRepository: UserRepository,
    private val configRepository: ConfigRepository
) : BaseViewModel() {

    /**
     * Set to true when a version request starts and back to false after each emission from that
     * request, success or failure.
     */
    var loading = false
    var versionInfo: SystemVersionModel? = null
    var userInfo: UseInfoModel? = null

    /**
     * Backing events stay private so only this class sets their values; the LiveData getters below
     * expose them read-only.
     */
    private val versionEvent = SingleLiveEvent<SystemVersionModel>()
    private val loginResultEvent = SingleLiveEvent<HttpResult<List<String>>>()
    private val sexResultEvent = SingleLiveEvent<HttpResult<List<String>>>()
    private val accountResultEvent = SingleLiveEvent<HttpResult<List<String>>>()
    private val rightsResultEvent = SingleLiveEvent<HttpResult<NoLoginRemainChatCountModel>>()
    private val messageEvent = SingleLiveEvent<String>()
    private val cacheSizeEvent = SingleLiveEvent<String>()
    private val userInfoEvent = SingleLiveEvent<UseInfoModel>()

    val versionLiveData: LiveData<SystemVersionModel> get() = versionEvent

    val loginResultLiveData: LiveData<HttpResult<List<String>>> get() = loginResultEvent

    val sexResultLiveData: LiveData<HttpResult<List<String>>> get() = sexResultEvent

    val cacheSizeLiveData: LiveData<String> get() = cacheSizeEvent

    val accountResultLiveData: LiveData<HttpResult<List<String>>> get() = accountResultEvent

    val rightsResultLiveData: LiveData<HttpResult<NoLoginRemainChatCountModel>> get() = rightsResultEvent

    val messageLiveData: LiveData<String> get() = messageEvent

    val userInfoLiveData: LiveData<UseInfoModel> get() = userInfoEvent

    /**
     * Every emission, failed or not, is forwarded unchanged, so observers must check the
     * HttpResult themselves; the same applies to updateSex, loadAccount and loadRights.
     */
    fun login(userName: String) {
        viewModelScope.launch {
            loginRepository.fetchUserByName(userName).collect {
                loginResultEvent.value = it
            }
        }
    }

    fun updateSex(userSex: String) {
        viewModelScope.launch {
            loginRepository.fetchUsersBySex(userSex).collect {
                sexResultEvent.value = it
            }
        }
    }

    /**
     * Does not update cacheSizeEvent, so the shown size stays stale until loadCacheSize runs
     * again.
     */
    fun clearCache(context: Context) {
        viewModelScope.launch {
            CacheManager.clearCache(context)
        }
    }

    fun loadAccount() {
        viewModelScope.launch {
            loginRepository.fetchAccountState().collect {
                accountResultEvent.value = it
            }
        }
    }

    /**
     * Measures only one directory: the external cache when the device provides one, otherwise the
     * internal cacheDir.
     */
    fun loadCacheSize(context: Context) {
        viewModelScope.launch {
            if (context.externalCacheDir != null) {
                context.externalCacheDir?.also {
                    cacheSizeEvent.value =
                        CacheManager.formatSize(CacheManager.calculateSize(it))
                }
            } else {
                cacheSizeEvent.value =
                    CacheManager.formatSize(CacheManager.calculateSize(context.cacheDir))
            }
        }
    }

    fun loadRights() {
        viewModelScope.launch {
            loginRepository.fetchConfig().collect {
                rightsResultEvent.value = it
            }
        }
    }

    /**
     * Stores fresh data both in userInfo and through UserSession, so a later failed fetch can fall
     * back to that stored copy.
     */
    fun loadUserInfo(context: Context) {
        viewModelScope.launch {
            loginRepository.fetchBaseInfo().collect {
                if (it.isSuccess && null != it.data) {
                    userInfo = it.data
                    UserSession.setUseInfo(context, userInfo!!)
                } else {
                    // On failure, or on success with null data, the stored session info is used
                    // instead of leaving userInfo empty.
                    userInfo = UserSession.getUseInfo()
                }
                // An error message is shown only when neither the fetch nor the session yields
                // info. For example, a network error with previously saved info still emits
                // userInfoEvent with the saved copy.
                if (userInfo == null) {
                    messageEvent.value = it.message
                } else {
                    userInfoEvent.value = userInfo!!
                }
            }
        }
    }

    // Reuses the cached version info; otherwise starts a request unless one is already running.
    fun checkVersion(isNeedToast: Boolean = true, onCallBack: (() -> Unit)? = null) {
        if (versionInfo == null) {
            if (!loading) {
                loading = true
                viewModelScope.launch {
                    configRepository.getVersion(ChannelInfo.AppInfo.appId())
                        .collect {
                            // onCallBack runs only on success or on a cache hit. A failure with
                            // isNeedToast false gives the caller no signal at all.
                            if (it.isSuccess && null != it.data) {
                                versionInfo = it.data
                                versionEvent.value = versionInfo
                                onCallBack?.invoke()
                            } else {
                                if (isNeedToast) {
                                    messageEvent.value = it.message
                                }
                            }
                            loading = false
                        }
                }
            }
        } else {
            // Re-emits the cached value so new observers receive it without another request.
            versionEvent.value = versionInfo
            onCallBack?.invoke()
        }
    }
}
