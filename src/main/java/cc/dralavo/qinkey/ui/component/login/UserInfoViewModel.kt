/*
 * Holds one event LiveData per user-profile request and fills it from the repository's Flows.
 * Every public call goes through publish. publish launches a coroutine in viewModelScope, calls
 * the repository inside it and forwards each emitted value to the chosen event: it sets value by
 * default and uses postValue when post is true. refreshResult is also exposed through the
 * userInfoResult property, getRefreshResult and userInfoResult(), so observers of any of them see
 * the same emissions. The running collections end when viewModelScope is cancelled as the view
 * model is cleared.
 */
package cc.dralavo.qinkey.ui.component.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.persona.remote.UserRepository
import cc.dralavo.qinkey.model.UseInfoModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.base.BaseViewModel
import cc.dralavo.qinkey.utils.event.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The logged-in user's profile: loads it and saves sex, name, birthday, intimacy; deletes the
 * account. Each call publishes the server's result on its own LiveData.
 */
@HiltViewModel
class UserInfoViewModel @Inject constructor(
    private val userRepository: UserRepository
) : BaseViewModel() {

    /**
     * Shared by refresh, getUserInfo and syncUserInfo; the read-only accessors below all return
     * this same object.
     */
    val refreshResult = SingleLiveEvent<HttpResult<UseInfoModel>>()
    val userInfoResult: LiveData<HttpResult<UseInfoModel>> get() = refreshResult
    /**
     * Each of these keeps only the latest value published, so a newer lookup's result replaces the
     * previous one.
     */
    val sexResult = SingleLiveEvent<HttpResult<List<String>>>()
    val nameResult = SingleLiveEvent<HttpResult<List<String>>>()
    val constellationResult = SingleLiveEvent<HttpResult<List<String>>>()
    val intimateDegreeResult = SingleLiveEvent<HttpResult<List<String>>>()
    /** Result of deleting the account. */
    val currentUserResult = SingleLiveEvent<HttpResult<List<String>>>()

    fun getRefreshResult(): LiveData<HttpResult<UseInfoModel>> = refreshResult

    fun userInfoResult(): LiveData<HttpResult<UseInfoModel>> = refreshResult

    fun getConstellationResult(): LiveData<HttpResult<List<String>>> = constellationResult

    /** Loads the user info; post = true publishes with postValue (callers off the main thread). */
    fun refresh(post: Boolean = false) = publish(refreshResult, post) { userRepository.fetchBaseInfo() }

    fun getUserInfo() = refresh()

    /** Reloads the user info so the session and the screens see the server's state. */
    fun syncUserInfo(post: Boolean) = refresh(post)

    fun loadUserBySex(sex: String) = publish(sexResult) { userRepository.fetchUsersBySex(sex) }

    fun loadUserByName(name: String) = publish(nameResult) { userRepository.fetchUserByName(name) }

    fun updateBirthdayConstellation(birthday: String, constellation: String) =
        publish(constellationResult) { userRepository.fetchByZodiac(birthday, constellation) }

    /**
     * degree is forwarded unchecked, so any Int, including a negative one, reaches the repository.
     */
    fun updateIntimateDegree(degree: Int) = publish(intimateDegreeResult) { userRepository.fetchByIntimateDegree(degree) }

    fun loadCurrentUser() = publish(currentUserResult) { userRepository.fetchAccountState() }

    /**
     * request is invoked inside the launched coroutine, so a suspending repository call never
     * blocks the caller. Every value the Flow emits is forwarded, so a Flow that emits twice
     * updates target twice, and one that emits nothing leaves it untouched. Two quick calls start
     * two independent collections whose results can arrive in either order.
     */
    private fun <T> publish(target: SingleLiveEvent<T>, post: Boolean = false, request: suspend () -> Flow<T>) {
        viewModelScope.launch {
            // post selects postValue, which queues the value for the main thread, instead of
            // assigning value, which sets it at once.
            request().collect { if (post) target.postValue(it) else target.value = it }
        }
    }
}
