/*
 * Lets the user pick an intimacy percentage on a ruler, shows the matching level name and
 * description, and saves the chosen value through the user view model. The user info refreshed in
 * onPostCreate fills the screen. A save success sets saveSucceeded and refreshes again. The next
 * refresh result then closes the screen instead of redrawing it.
 */
package cc.dralavo.qinkey.ui.component.home.setting

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import androidx.activity.viewModels
import cc.dralavo.qinkey.databinding.ActivitySetChatRelativeBinding
import cc.dralavo.qinkey.model.UseInfoModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.component.login.UserInfoViewModel
import cc.dralavo.qinkey.view.ruler.RulerView
import dagger.hilt.android.AndroidEntryPoint
import app.persona.remote.LiveDataObserver
import app.persona.remote.UserSession

@AndroidEntryPoint
class SetChatRelativeActivity : Hilt_SetChatRelativeActivity() {

    private lateinit var binding: ActivitySetChatRelativeBinding

    private val title = "设置聊天亲密度-界面"

    private var lastVibrateTime = 0L
    /**
     * Set only after the server accepts a new degree; it turns the next refresh result into a
     * signal to finish.
     */
    private var saveSucceeded = false
    private val userViewModel: UserInfoViewModel by viewModels()

    /**
     * 关联情侣亲密度与描述
     */
    private val levelDescriptions = mapOf(
        "0%" to listOf("陌生人", "毫无社交关联，未曾交流"),
        "5%,10%" to listOf("认识", "仅在基本社交场合认识"),
        "15%,20%" to listOf("朋友", "因共同兴趣、活动结识，关系尚浅"),
        "25%,30%" to listOf("好朋友", "相互信任，分享生活爱好，尚未亲密无间"),
        "35%,40%" to listOf("密友", "无话不谈，彼此支持，未涉及深层情感交流"),
        "45%,50%" to listOf("彼此暧昧", "情感吸引强烈，关系未明，相互试探"),
        "55%,60%" to listOf("情感深入", "开始深层情感交流，分享秘密，相互依赖"),
        "65%,70%" to listOf("热恋关系", "感情明确，开始约会，关系稳步发展"),
        "75%,80%" to listOf("深度恋爱", "情感、生活深度交织，考虑未来"),
        "85%,90%" to listOf("生活伴侣", "生活中不可或缺，共同规划未来，可能同居或订婚"),
        "95%,100%" to listOf("灵魂伴侣", "全然信任承诺，是彼此生命中最重要的人，已婚或有结婚打算")
    )

    override fun getContentView() {
        binding = ActivitySetChatRelativeBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun observe() {
        LiveDataObserver.observe(this, userViewModel.refreshResult, ::handleUserInfo)
        // 监听设置亲密度结果
        LiveDataObserver.observe(this, userViewModel.intimateDegreeResult, ::handleChatRelative)
    }

    /**
     * When a save has succeeded, a refresh result closes the screen whether it succeeds or fails.
     * Cached session info is updated only on success.
     */
    private fun handleUserInfo(result: HttpResult<UseInfoModel>) {
        if (result.isSuccess && result.data != null) {
            UserSession.setUseInfo(this, result.data!!)
            if (saveSucceeded) {
                finish()
                return
            }
            showIntimateStatus("${result.data!!.intimate_degree}%")
            binding.pbHeart.setCurrentProgress(result.data!!.intimate_degree)
            binding.viewRuler.setFirstScale(result.data!!.intimate_degree)
        } else if (saveSucceeded) {
            finish()
        }
    }

    /**
     * A failed save leaves the flag unset, so the screen stays open.
     */
    private fun handleChatRelative(result: HttpResult<List<String>>) {
        if (result.isSuccess) {
            saveSucceeded = true
            userViewModel.refresh()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initListener() {
        binding.btnSet.setOnClickListener { onSaveClick(it) }
        binding.ivBack.setOnClickListener { onBackClick(it) }


        binding.viewRuler.setOnChooseResulterListener(object : RulerView.OnChooseResulterListener {
            override fun onEndResult(result: String?) {
            }

            @SuppressLint("SetTextI18n")
            override fun onScrollResult(result: String?) {
                // A null result is read as 0.0. Whole values update the text and may vibrate. Only
                // multiples of 5 move the heart, e.g. 35 but not 37.
                val value = result?.toDouble() ?: 0.0
                if ((value) % 1.0 == 0.0) {
                    if ((value) % 5 == 0.0) {
                        binding.pbHeart.setCurrentProgress(value.toInt())
                    }
                    showIntimateStatus("${result ?: "0"}%")
                    val vibrator =
                        getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

                    // 距上次刻度变化超过100ms才震动
                    if (System.currentTimeMillis() - lastVibrateTime > 100) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // An amplitude of -1 is VibrationEffect.DEFAULT_AMPLITUDE.
                            vibrator.vibrate(
                                VibrationEffect.createOneShot(
                                    100,
                                    -1
                                )
                            )
                        } else {
                            vibrator.vibrate(100)
                        }
                    }

                    lastVibrateTime = System.currentTimeMillis()
                }

            }
        })
    }

    private fun onSaveClick(view: View) {
        // The heart progress, not the ruler, is saved. It only changes on multiples of 5, so the
        // value saved is the last multiple reached or the loaded degree.
        userViewModel.updateIntimateDegree(binding.pbHeart.progress)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    @SuppressLint("SetTextI18n")
    fun showIntimateStatus(status: String) {
        binding.tvDegreeNumber.setText(status)

        val matchingEntries = mutableMapOf<String, List<String>>()

        // The map keeps insertion order, so the first key containing the status wins. For example,
        // "20%" picks "15%,20%", giving 朋友. A status found in no key, such as "7%", leaves the old
        // labels unchanged.
        for ((key, list) in levelDescriptions) {
            if (key.contains(status)) {
                matchingEntries[key] = list
            }
        }

        if (matchingEntries.isNotEmpty()) {
            val firstKey = matchingEntries.keys.first()
            val firstList = matchingEntries[firstKey]
            binding.tvDegree.setText(firstList?.getOrNull(0) ?: "")
            binding.tvDegreeDes.setText(firstList?.getOrNull(1) ?: "")
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs once the activity is created and loads the current degree that handleUserInfo
        // shows.
        userViewModel.refresh()
    }
}
