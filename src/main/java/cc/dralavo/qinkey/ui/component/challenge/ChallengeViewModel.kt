package cc.dralavo.qinkey.ui.component.challenge

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.persona.remote.ChallengeDataSource
import app.persona.remote.CoroutineLauncher
import app.shared.remote.core.FlowCollector
import app.shared.remote.core.ResourceTarget
import app.shared.remote.core.Transition
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.network.base.NetworkStatus
import cc.dralavo.qinkey.ui.base.BaseViewModel
import cc.dralavo.qinkey.utils.event.SingleLiveEvent
import com.bumptech.glide.Glide

class ChallengeViewModel(private val challengeRepository: ChallengeDataSource) : BaseViewModel() {

    /**
     * Each request type has its own event, so an observer of one request never receives another
     * request's result.
     */
    private val verifyResult: SingleLiveEvent<HttpResult<Any>> = SingleLiveEvent()
    private val challengesResult: SingleLiveEvent<HttpResult<Any>> = SingleLiveEvent()
    private val typeIdResult: SingleLiveEvent<HttpResult<Any>> = SingleLiveEvent()
    private val statusResult: SingleLiveEvent<HttpResult<Any>> = SingleLiveEvent()
    private val detailResult: SingleLiveEvent<HttpResult<Any>> = SingleLiveEvent()
    private val deleteResult: SingleLiveEvent<HttpResult<Any>> = SingleLiveEvent()
    private val submitResult: SingleLiveEvent<HttpResult<Any>> = SingleLiveEvent()
    private val imageResult: SingleLiveEvent<HttpResult<Bitmap>> = SingleLiveEvent()

    // Read-only views of the result events
    val submitLiveData: LiveData<HttpResult<Any>>
        get() = submitResult

    val typeIdLiveData: LiveData<HttpResult<Any>>
        get() = typeIdResult

    val verifyLiveData: LiveData<HttpResult<Any>>
        get() = verifyResult

    val challengesLiveData: LiveData<HttpResult<Any>>
        get() = challengesResult

    val statusLiveData: LiveData<HttpResult<Any>>
        get() = statusResult

    val imageLiveData: LiveData<HttpResult<Bitmap>>
        get() = imageResult

    val detailLiveData: LiveData<HttpResult<Any>>
        get() = detailResult

    val deleteLiveData: LiveData<HttpResult<Any>>
        get() = deleteResult

    fun fetchChallenges() {
        // Tied to viewModelScope, so an unfinished request is cancelled when the ViewModel is
        // cleared and posts nothing afterwards.
        CoroutineLauncher.launch(viewModelScope) {
            challengeRepository.fetchChallenges().collect(ChallengeResultCollector(this@ChallengeViewModel))
        }
    }

    fun fetchByType(typeId: String) {
        CoroutineLauncher.launch(viewModelScope) {
            challengeRepository.fetchByType(typeId).collect(TypeResultCollector(this@ChallengeViewModel))
        }
    }

    fun fetchDetail(id: String) {
        CoroutineLauncher.launch(viewModelScope) {
            challengeRepository.fetchDetail(id).collect(DetailResultCollector(this@ChallengeViewModel))
        }
    }

    fun verifyCode(content: String, phone: String) {
        CoroutineLauncher.launch(viewModelScope) {
            challengeRepository.verifyCode(content, phone).collect(VerifyResultCollector(this@ChallengeViewModel))
        }
    }

    fun submitChallenge(challengeLogId: Int, userContent: String, useQinKey: Int) {
        CoroutineLauncher.launch(viewModelScope) {
            challengeRepository.submitChallenge(challengeLogId, userContent, useQinKey)
                .collect(SubmitResultCollector(this@ChallengeViewModel))
        }
    }

    fun fetchStatus() {
        CoroutineLauncher.launch(viewModelScope) {
            challengeRepository.fetchStatus().collect(StatusResultCollector(this@ChallengeViewModel))
        }
    }

    fun deleteChallenge(id: String) {
        CoroutineLauncher.launch(viewModelScope) {
            challengeRepository.deleteChallenge(id).collect(DeleteResultCollector(this@ChallengeViewModel))
        }
    }

    // Loads the image as a bitmap and posts the outcome to imageResult
    fun loadImage(context: Context, url: String) {
        CoroutineLauncher.launch(viewModelScope) {
            // The application context ties the request to the app rather than the screen, so the
            // ViewModel holds no Activity and the load is not cancelled when the screen stops.
            Glide.with(context.applicationContext)
                .asBitmap()
                .load(url)
                .into(ImageLoadTarget(this@ChallengeViewModel))
        }
    }

    /**
     * Each collector copies every emission of its flow into one event, replacing the previous
     * value. Assigning value must happen on the main thread, so collection has to run there.
     */
    private class ChallengeResultCollector(private val viewModel: ChallengeViewModel) : FlowCollector<HttpResult<Any>> {
        override suspend fun emit(value: HttpResult<Any>) {
            viewModel.challengesResult.value = value
        }
    }

    private class TypeResultCollector(private val viewModel: ChallengeViewModel) : FlowCollector<HttpResult<Any>> {
        override suspend fun emit(value: HttpResult<Any>) {
            viewModel.typeIdResult.value = value
        }
    }
    private class DetailResultCollector(private val viewModel: ChallengeViewModel) : FlowCollector<HttpResult<Any>> {
        override suspend fun emit(value: HttpResult<Any>) {
            viewModel.detailResult.value = value
        }
    }

    private class VerifyResultCollector(private val viewModel: ChallengeViewModel) : FlowCollector<HttpResult<Any>> {
        override suspend fun emit(value: HttpResult<Any>) {
            viewModel.verifyResult.value = value
        }
    }

    private class SubmitResultCollector(private val viewModel: ChallengeViewModel) : FlowCollector<HttpResult<Any>> {
        override suspend fun emit(value: HttpResult<Any>) {
            viewModel.submitResult.value = value
        }
    }

    private class StatusResultCollector(private val viewModel: ChallengeViewModel) : FlowCollector<HttpResult<Any>> {
        override suspend fun emit(value: HttpResult<Any>) {
            viewModel.statusResult.value = value
        }
    }

    private class DeleteResultCollector(private val viewModel: ChallengeViewModel) : FlowCollector<HttpResult<Any>> {
        override suspend fun emit(value: HttpResult<Any>) {
            viewModel.deleteResult.value = value
        }
    }

    /**
     * Maps Glide's callbacks onto the same HttpResult shape the network calls use, so the screen
     * handles image outcomes like any other request.
     */
    private class ImageLoadTarget(private val viewModel: ChallengeViewModel) : ResourceTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // The message is left empty; only the data and status code carry the outcome.
            viewModel.imageResult.value = HttpResult(resource, "", NetworkStatus.Success.code)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            // Any image failure is reported as NetworkError with null data; observers cannot tell
            // a bad URL from a lost connection.
            viewModel.imageResult.value = HttpResult(null, "", NetworkStatus.NetworkError.code)
        }

        /**
         * Posts nothing, so the last bitmap or failure stays in imageResult after the request is
         * cleared.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }
}
