/*
 * Shows a horizontal list of challenge scenes and a vertical list of levels for the chosen scene,
 * all fed by ChallengeViewModel LiveData that observeViewModel routes to the handle methods.
 * Loading scenes auto-selects the first one and fetches its levels; tapping a level's challenge
 * button sends a request whose result either opens ChallengingActivity or, on code 504, offers
 * close, share or pay. Sharing is a chain of steps: pick a channel, fetch share details, download
 * the image, hand a web link to BrickSDK, then report status. The steps share selectedScene,
 * selectedLevel, shareModel, the isStartingChallenge and isAwaitingWechatShare flags, and the one
 * loading dialog each step shows or dismisses.
 */
package cc.dralavo.qinkey.ui.component.challenge

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.app.MyApplication
import cc.dralavo.qinkey.databinding.ActivityChallengeMainBinding
import cc.dralavo.qinkey.model.ShareModel
import cc.dralavo.qinkey.model.challenge.ChallengeChatAnswerModel
import cc.dralavo.qinkey.model.challenge.ChallengeLevelModel
import cc.dralavo.qinkey.model.challenge.ChallengeSceneModel
import cc.dralavo.qinkey.model.challenge.ChallengeStartResultModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.adapter.recyclerview.ChallengeLevelAdapter
import cc.dralavo.qinkey.ui.adapter.recyclerview.ChallengeSceneAdapter
import cc.torveria.android.brick.core.BrickError
import cc.torveria.android.brick.core.BrickSDK
import cc.torveria.android.brick.share.BrickSharePlatform
import cc.torveria.android.brick.share.ShareListener
import cc.torveria.android.brick.share.media.BrickShareImage
import cc.torveria.android.brick.share.media.BrickShareWebLink
import app.persona.remote.ChannelInfo
import app.persona.remote.ChatDialogListener
import app.persona.remote.EventTracker
import app.persona.remote.LiveDataObserver
import app.persona.remote.LoadingDialog
import app.persona.remote.PageNavigator
import app.persona.remote.PageTracker
import app.persona.remote.ShareChannelDialog
import app.persona.remote.ChallengeActionDialog
import app.persona.remote.ToastHelper
import app.persona.remote.UserSession

class ChallengeMainActivity : Hilt_ChallengeMainActivity() {

    /**
     * Assigned in inflateBinding, which has to run before initViews because the setup methods read
     * binding.rvScene and binding.rvLevel.
     */
    private lateinit var binding: ActivityChallengeMainBinding
    private var sceneAdapter: ChallengeSceneAdapter? = null
    /**
     * Read later to fetch levels, to fill the ChallengingActivity extras and for event tracking.
     */
    private var selectedScene: ChallengeSceneModel? = null
    private var levelAdapter: ChallengeLevelAdapter? = null
    /**
     * Set on each challenge tap; its id is also the id that showShareDialog uses to fetch share
     * details.
     */
    private var selectedLevel: ChallengeLevelModel? = null
    private val viewModel: ChallengeViewModel by viewModels()
    /**
     * The same instance is cleared, refilled and passed to submitList, so the adapter always
     * receives this list object.
     */
    private val sceneList = mutableListOf<ChallengeSceneModel>()
    private val levelList = mutableListOf<ChallengeLevelModel>()
    /**
     * Blocks repeated taps while a start request is pending; handleStartChallenge clears it in its
     * success and error branches, and in the 504 branch only from the dialog callbacks.
     */
    private var isStartingChallenge = false
    private var shareModel: ShareModel? = null
    /**
     * True only while a WeiXinSession share is with BrickSDK and no ShareListener callback has
     * arrived; onResume reads it to close the loading dialog.
     */
    private var isAwaitingWechatShare = false
    /**
     * Replaced by whatever channel the user picks in showShareDialog before each share.
     */
    private var challengeShareChannel = BrickSharePlatform.WeiXinSession

    private val pageTitle = "挑战主页-界面"


    // ========== Init ==========
    override fun inflateBinding() {
        binding = ActivityChallengeMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {
        setupSceneList()
        setupLevelList()
        bindClicks()
        PageTracker.track(this)
    }

    override fun loadData() {
        super.loadData()
        viewModel.fetchChallenges()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each LiveData is tied to exactly one handler; the names do not match the flows, e.g.
        // deleteLiveData carries the start-challenge result.
        LiveDataObserver.observe(this, viewModel.challengesLiveData, ::handleChallengeSceneList)
        LiveDataObserver.observe(this, viewModel.typeIdLiveData, ::handleChallengeLevelList)
        LiveDataObserver.observe(this, viewModel.deleteLiveData, ::handleStartChallenge)
        LiveDataObserver.observe(this, viewModel.detailLiveData, ::handleShareContentResult)
        LiveDataObserver.observe(this, viewModel.statusLiveData, ::handleShareResult)
        LiveDataObserver.observe(this, viewModel.imageLiveData, ::handleDownloadImage)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is also forwarded to BrickSDK.
        BrickSDK.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the current scene's levels on every resume, for example after returning from
        // ChallengingActivity.
        if (selectedScene != null) {
            viewModel.fetchByType((selectedScene?.id ?: 0).toString())
        }
        // 从后台返回但未收到分享结果回调时，关闭加载提示
        if (LoadingDialog.isLoadingShowing() && isAwaitingWechatShare) {
            // The loading dialog is only dismissed once the app reports it is in the foreground;
            // clearing the flag stops later resumes from closing an unrelated loading dialog.
            if (!MyApplication.isInBackground()) {
                LoadingDialog.dismissLoading()
                isAwaitingWechatShare = false
            }
        }
    }

    // ========== Setup ==========
    private fun setupSceneList() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvScene.layoutManager = layoutManager

        sceneAdapter = ChallengeSceneAdapter().apply {
            // getOrNull gives null for an out-of-range position; e.g. tapping position 1 of 3
            // marks scene 1 selected and scenes 0 and 2 unselected, then resubmits the list.
            setOnItemClickListener { _, _, position ->
                selectedScene = sceneList.getOrNull(position)
                EventTracker.trackLegacy("MkdcFZDm", mutableMapOf("scene_id" to (selectedScene?.id ?: "")))
                for (scene in sceneList) {
                    if (scene == selectedScene) {
                        selectedScene?.isSelect = true
                    } else {
                        scene.isSelect = false
                    }
                    sceneAdapter?.submitList(sceneList)
                }
                // With no scene the selection flags are still reset, but no levels are fetched.
                if (selectedScene == null) return@setOnItemClickListener
                // The id is sent as a string, with a null id becoming "0".
                viewModel.fetchByType((selectedScene?.id ?: 0).toString())
            }
        }
        binding.rvScene.adapter = sceneAdapter
    }

    private fun setupLevelList() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rvLevel.layoutManager = layoutManager

        levelAdapter = ChallengeLevelAdapter().apply {
            addOnItemChildClickListener(R.id.tv_challenge) { _, _, position ->
                if (isStartingChallenge) return@addOnItemChildClickListener
                // Guests are sent to the default page only when ChannelInfo says login is
                // required; otherwise the request goes ahead without a session.
                if (!UserSession.isLoggedIn() && ChannelInfo.AppInfo.isLoginRequired()) {
                    PageNavigator.openDefaultPage(this@ChallengeMainActivity)
                    return@addOnItemChildClickListener
                }
                // The flag is set before the lookup and cleared at once if the position yields no
                // level.
                isStartingChallenge = true
                selectedLevel = levelList.getOrNull(position)
                if (selectedLevel == null) {
                    isStartingChallenge = false
                    return@addOnItemChildClickListener
                }
                LoadingDialog.showLoading(this@ChallengeMainActivity)
                // The loading dialog stays up until handleStartChallenge receives this request's
                // result.
                viewModel.deleteChallenge((selectedLevel?.id ?: 0).toString())
                EventTracker.trackLegacy("Li00E0uh", mutableMapOf("scene_id" to (selectedScene?.id ?: ""), "level_id" to (selectedLevel?.id ?: "")))
            }
        }
        binding.rvLevel.adapter = levelAdapter
    }

    private fun bindClicks() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvSceneSuggestion.setOnClickListener {
            val intent = Intent(this, ChallengeSuggestionActivity::class.java)
            startActivity(intent)
        }
    }

    // ========== Data Handling ==========
    private fun handleChallengeSceneList(result: HttpResult<MutableList<ChallengeSceneModel>>) {
        // On success the scene list is replaced and the first scene is selected; with empty data
        // no level fetch happens, so the level list keeps its previous contents.
        if (result.isSuccess()) {
            sceneList.clear()
            result.data?.let { challenges -> sceneList.addAll(challenges) }
            if (sceneList.isNotEmpty()) {
                selectedScene = sceneList[0]
                selectedScene?.isSelect = true
                viewModel.fetchByType((selectedScene?.id ?: 0).toString())
            }
            sceneAdapter?.submitList(sceneList)
        } else {
            ToastHelper.show(this, result.message)
        }
    }

    private fun handleChallengeLevelList(result: HttpResult<MutableList<ChallengeLevelModel>>) {
        if (result.isSuccess()) {
            levelList.clear()
            result.data?.let { challenges -> levelList.addAll(challenges) }
            levelAdapter?.submitList(levelList)
        } else {
            ToastHelper.show(this, result.message)
        }
    }

    /**
     * Ends the start request begun by a level tap: data opens the challenge screen, code 504 opens
     * the action dialog, and any other failure shows the server message.
     */
    private fun handleStartChallenge(result: HttpResult<ChallengeStartResultModel>) {
        if (result.isSuccess()) {
            val model = result.data
            if (model == null) {
                LoadingDialog.dismissLoading()
                ToastHelper.show(this, "开始挑战失败")
                isStartingChallenge = false
            } else {
                // Extras combine the tapped level with the server's start result, falling back to
                // 0 or "" for null fields.
                val intent = Intent(this, ChallengingActivity::class.java)
                intent.putExtra("title", selectedScene?.name ?: 0)
                intent.putExtra("challengeLevelId", selectedLevel?.id ?: 0)
                intent.putExtra("headUrl", selectedLevel?.img_path ?: "")
                intent.putExtra("chatNum", selectedLevel?.chat_num ?: 0)
                intent.putExtra("mood", selectedLevel?.mood ?: 0)
                intent.putExtra("introduction", selectedLevel?.introduction ?: 0)
                intent.putExtra("firstChat", selectedLevel?.system_answer ?: 0)
                intent.putExtra("id", model.id ?: 0)
                intent.putExtra("challengeTotalNum", model.total_num ?: 0)
                intent.putExtra("challengeFreeNum", model.free_num ?: 0)
                intent.putExtra("rule", model.role ?: "")
                intent.putExtra("isVip", model.is_vip ?: 0)
                startActivity(intent)
                LoadingDialog.dismissLoading()
                isStartingChallenge = false
            }
        } else if (result.code == 504) {
            // The loading dialog is closed before the action dialog appears; the start flag is
            // cleared only when one of its three buttons is pressed.
            LoadingDialog.dismissLoading()
            ChallengeActionDialog(this, object : ChatDialogListener {
                override fun onClose(dialog: Dialog) {
                    dialog.dismiss()
                    isStartingChallenge = false
                }
                override fun onShare(dialog: Dialog) {
                    dialog.dismiss()
                    // Sharing from here starts the channel, detail, image and SDK chain below.
                    showShareDialog()
                    isStartingChallenge = false
                }
                override fun onPay(dialog: Dialog) {
                    dialog.dismiss()
                    PageNavigator.openNormalPay(this@ChallengeMainActivity)
                    isStartingChallenge = false
                }
            }).show()
        } else {
            LoadingDialog.dismissLoading()
            ToastHelper.show(this, result.message)
            isStartingChallenge = false
        }
    }

    /**
     * Fourth share step: with a bitmap, it is stored on shareModel and the SDK share starts;
     * otherwise the chain stops with a toast.
     */
    private fun handleDownloadImage(result: HttpResult<Bitmap>) {
        val bitmap = result.data
        if (result.isSuccess() && bitmap != null) {
            shareModel?.bitmap = bitmap
            shareWithSdk()
        } else {
            LoadingDialog.dismissLoading()
            ToastHelper.show(this, "无法获取分享的图片")
        }
    }

    /**
     * Second share step: a successful detail result becomes shareModel and starts the image
     * download.
     */
    private fun handleShareContentResult(result: HttpResult<ShareModel>) {
        val model = result.data
        if (result.isSuccess() && model != null) {
            shareModel = model
            downloadShareImage()
        } else {
            ToastHelper.show(this, result.message)
            LoadingDialog.dismissLoading()
        }
    }

    /**
     * Last share step, reached after onShareSuccess calls fetchStatus; it always closes the
     * loading dialog before showing the toast.
     */
    private fun handleShareResult(result: HttpResult<String>) {
        LoadingDialog.dismissLoading()
        if (result.isSuccess()) {
            ToastHelper.show(this, "分享成功")
        } else {
            ToastHelper.show(this, result.message)
        }
    }

    // ========== Share ==========
    private fun showShareDialog() {
        // Reset so a leftover flag from an earlier share cannot make onResume close this flow's
        // loading dialog.
        isAwaitingWechatShare = false
        val shareChannelDialog = ShareChannelDialog(this) { channel ->
            if (channel == null) return@ShareChannelDialog
            if (selectedLevel == null) {
                ToastHelper.show(this, "无法获取分享的内容")
                return@ShareChannelDialog
            }
            challengeShareChannel = channel
            LoadingDialog.showLoading(this)
            // The result arrives through detailLiveData at handleShareContentResult.
            viewModel.fetchDetail((selectedLevel?.id ?: 0).toString())
        }
        shareChannelDialog.show()
    }

    private fun downloadShareImage() {
        val url = shareModel?.url
        // The share is a web link, so a missing URL ends the chain here; a missing image path is
        // passed on as "" and left to loadImage's result.
        if (url.isNullOrEmpty()) {
            LoadingDialog.dismissLoading()
            ToastHelper.show(this, "无法获取分享的内容")
            return
        }
        val imgPath = shareModel?.img ?: ""
        // The bitmap comes back through imageLiveData to handleDownloadImage.
        viewModel.loadImage(this, imgPath)
    }

    private fun shareWithSdk() {
        val model = shareModel
        // Checked again because the link thumbnail needs the bitmap set by handleDownloadImage.
        if (model == null || model.bitmap == null) {
            LoadingDialog.dismissLoading()
            ToastHelper.show(this, "无法获取分享的图片")
            return
        }
        // E.g. choosing WeiXinSession sets the flag to true, while any other channel sets it to
        // false.
        isAwaitingWechatShare = challengeShareChannel == BrickSharePlatform.WeiXinSession
        val url = model.url ?: ""
        // Null title, content or url fields become empty strings, and the downloaded bitmap is the
        // thumbnail.
        val brickWebPageObject = BrickShareWebLink(url).apply {
            description = model.content ?: ""
            title = model.title ?: ""
            model.bitmap?.let { thumb = BrickShareImage(it) }
        }
        BrickSDK.share(this@ChallengeMainActivity, challengeShareChannel, brickWebPageObject, object : ShareListener {
            override fun onShareCancel() {
                ToastHelper.show(this@ChallengeMainActivity, "分享取消")
                LoadingDialog.dismissLoading()
                isAwaitingWechatShare = false
            }
            override fun onShareError(error: BrickError) {
                ToastHelper.show(this@ChallengeMainActivity, "分享失败")
                LoadingDialog.dismissLoading()
                isAwaitingWechatShare = false
            }
            // Success leaves the loading dialog open; handleShareResult closes it after the
            // fetchStatus call completes.
            override fun onShareSuccess() {
                isAwaitingWechatShare = false
                viewModel.fetchStatus()
            }
        })
    }
}
