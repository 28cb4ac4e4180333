/*
 * Turns repository flows about challenges into observable results for the UI. Each public fetch or
 * action method launches a coroutine in viewModelScope, collects one repository flow and passes
 * every emission to a private collector that writes it into one private SingleLiveEvent. The UI
 * observes only the LiveData getters, so all writes stay inside this class. loadImage uses the
 * same output pattern, but its data comes from a Glide bitmap target instead of the repository.
 */
package cc.dralavo.qinkey.ui.component.challenge

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.persona.remote.ChallengeDataSource
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.network.base.NetworkStatus
import cc.dralavo.qinkey.ui.base.BaseViewModel
import cc.dralavo.qinkey.utils.event.SingleLiveEvent
import cc.dralavo.qinkey.model.ShareModel
import cc.dralavo.qinkey.model.challenge.ChallengeChatAnswerModel
import cc.dralavo.qinkey.model.challenge.ChallengeLevelModel
import cc.dralavo.qinkey.model.challenge.ChallengeSceneModel
import cc.dralavo.qinkey.model.challenge.ChallengeStartResultModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Every network call goes through the repository, and its flows decide how many results each call
 * posts.
 */
class ChallengeViewModel(private val challengeRepository: ChallengeDataSource) : BaseViewModel() {

    /**
     * Each event holds one kind of result and is written only by its matching collector or by
     * ImageLoadTarget. Every emission replaces the previous value.
     */
    private val verifyResult: SingleLiveEvent<HttpResult<String>> = SingleLiveEvent()
    private val challengesResult: SingleLiveEvent<HttpResult<MutableList<ChallengeSceneModel>>> = SingleLiveEvent()
    private val typeIdResult: SingleLiveEvent<HttpResult<MutableList<ChallengeLevelModel>>> = SingleLiveEvent()
    private val statusResult: SingleLiveEvent<HttpResult<String>> = SingleLiveEvent()
    private val detailResult: SingleLiveEvent<HttpResult<ShareModel>> = SingleLiveEvent()
    private val deleteResult: SingleLiveEvent<HttpResult<ChallengeStartResultModel>> = SingleLiveEvent()
    private val submitResult: SingleLiveEvent<HttpResult<ChallengeChatAnswerModel>> = SingleLiveEvent()
    private val imageResult: SingleLiveEvent<HttpResult<Bitmap>> = SingleLiveEvent()

    // Read-only views of the result events
    val submitLiveData: LiveData<HttpResult<ChallengeChatAnswerModel>>
        get() = submitResult

    /**
     * Exposed as LiveData so observers cannot set values; each read returns the same backing
     * event.
     */
    val typeIdLiveData: LiveData<HttpResult<MutableList<ChallengeLevelModel>>>
        get() = typeIdResult

    val verifyLiveData: LiveData<HttpResult<String>>
        get() = verifyResult

    val challengesLiveData: LiveData<HttpResult<MutableList<ChallengeSceneModel>>>
        get() = challengesResult

    val statusLiveData: LiveData<HttpResult<String>>
        get() = statusResult

    val imageLiveData: LiveData<HttpResult<Bitmap>>
        get() = imageResult

    val detailLiveData: LiveData<HttpResult<ShareModel>>
        get() = detailResult

    val deleteLiveData: LiveData<HttpResult<ChallengeStartResultModel>>
        get() = deleteResult

    /**
     * Collection is cancelled when the view model is cleared, and emit runs in the main-dispatcher
     * context of viewModelScope, which setting LiveData.value needs. Calling again before an
     * earlier flow finishes starts a second collection into the same event, so observers see
     * whichever emits last.
     */
    fun fetchChallenges() {
        viewModelScope.launch {
            challengeRepository.getChallengeTypes().collect(ChallengeResultCollector(this@ChallengeViewModel))
        }
    }

    fun fetchByType(typeId: String) {
        viewModelScope.launch {
            challengeRepository.fetchChallenge(typeId).collect(TypeResultCollector(this@ChallengeViewModel))
        }
    }

    fun fetchDetail(id: String) {
        viewModelScope.launch {
            challengeRepository.getChallengeDetail(id).collect(DetailResultCollector(this@ChallengeViewModel))
        }
    }

    /**
     * content and phone go to proposeChallenge, and its String results are posted to verifyResult.
     */
    fun verifyCode(content: String, phone: String) {
        viewModelScope.launch {
            challengeRepository.proposeChallenge(content, phone).collect(VerifyResultCollector(this@ChallengeViewModel))
        }
    }

    /**
     * All three arguments are forwarded unchanged and are not checked here.
     */
    fun submitChallenge(challengeLogId: Int, userContent: String, useQinKey: Int) {
        viewModelScope.launch {
            challengeRepository.submitChallengeLog(challengeLogId, userContent, useQinKey)
                .collect(SubmitResultCollector(this@ChallengeViewModel))
        }
    }

    /**
     * Status results come from fetchTypes and are posted to statusResult.
     */
    fun fetchStatus() {
        viewModelScope.launch {
            challengeRepository.fetchTypes().collect(StatusResultCollector(this@ChallengeViewModel))
        }
    }

    /**
     * The id is sent to checkChallenge, and its ChallengeStartResultModel results are posted to
     * deleteResult.
     */
    fun deleteChallenge(id: String) {
        viewModelScope.launch {
            challengeRepository.checkChallenge(id).collect(DeleteResultCollector(this@ChallengeViewModel))
        }
    }

    // Loads the image as a bitmap and posts the outcome to imageResult
    fun loadImage(context: Context, url: String) {
        viewModelScope.launch {
            // The application context ties the request to the application lifecycle, so it is not
            // cleared when a screen stops. into does not suspend, so results arrive later through
            // the target callbacks.
            Glide.with(context.applicationContext)
                .asBitmap()
                .load(url)
                .into(ImageLoadTarget(this@ChallengeViewModel))
        }
    }

    /**
     * There is one collector class per event, which keeps each flow type paired with its target.
     * emit only assigns the value, so every HttpResult reaches observers in emission order,
     * whatever its status.
     */
    private class ChallengeResultCollector(private val viewModel: ChallengeViewModel) : FlowCollector<HttpResult<MutableList<ChallengeSceneModel>>> {
        override suspend fun emit(value: HttpResult<MutableList<ChallengeSceneModel>>) {
            viewModel.challengesResult.value = value
        }
    }

    private class TypeResultCollector(private val viewModel: ChallengeViewModel) : FlowCollector<HttpResult<MutableList<ChallengeLevelModel>>> {
        override suspend fun emit(value: HttpResult<MutableList<ChallengeLevelModel>>) {
            viewModel.typeIdResult.value = value
        }
    }
    private class DetailResultCollector(private val viewModel: ChallengeViewModel) : FlowCollector<HttpResult<ShareModel>> {
        override suspend fun emit(value: HttpResult<ShareModel>) {
            viewModel.detailResult.value = value
        }
    }

    private class VerifyResultCollector(private val viewModel: ChallengeViewModel) : FlowCollector<HttpResult<String>> {
        override suspend fun emit(value: HttpResult<String>) {
            viewModel.verifyResult.value = value
        }
    }

    private class SubmitResultCollector(private val viewModel: ChallengeViewModel) : FlowCollector<HttpResult<ChallengeChatAnswerModel>> {
        override suspend fun emit(value: HttpResult<ChallengeChatAnswerModel>) {
            viewModel.submitResult.value = value
        }
    }

    private class StatusResultCollector(private val viewModel: ChallengeViewModel) : FlowCollector<HttpResult<String>> {
        override suspend fun emit(value: HttpResult<String>) {
            viewModel.statusResult.value = value
        }
    }

    private class DeleteResultCollector(private val viewModel: ChallengeViewModel) : FlowCollector<HttpResult<ChallengeStartResultModel>> {
        override suspend fun emit(value: HttpResult<ChallengeStartResultModel>) {
            viewModel.deleteResult.value = value
        }
    }

    /**
     * Reports the Glide outcome in the same HttpResult shape as the network events, so observers
     * can check the code the same way.
     */
    private class ImageLoadTarget(private val viewModel: ChallengeViewModel) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // A loaded bitmap is reported with NetworkStatus.Success.code and an empty message.
            viewModel.imageResult.value = HttpResult(resource, "", NetworkStatus.Success.code)
        }

        /**
         * Every failure becomes NetworkStatus.NetworkError.code with null data, whatever the
         * cause, and errorDrawable is ignored.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            viewModel.imageResult.value = HttpResult(null, "", NetworkStatus.NetworkError.code)
        }

        /**
         * Nothing is posted when Glide clears the request, so imageResult keeps its last value.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }
}
