/*
 * Shows a simulated progress bar and then moves on to HomeActivity. A Timer thread fires every 100
 * ms and posts each step to the UI thread. There, progress grows by 5 and is pushed to binding.pb,
 * so binding must be inflated before the first tick. When the value reaches exactly 100, the timer
 * is cancelled and navigation runs.
 */
package cc.dralavo.qinkey.ui.component.initStep

import android.content.Intent
import cc.dralavo.qinkey.databinding.ActivityGenerateKeyboradBinding
import cc.dralavo.qinkey.ui.component.home.HomeActivity
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask

@AndroidEntryPoint
class GenerateKeyboardActivity : Hilt_GenerateKeyboardActivity() {
    private var progress = 0
    private lateinit var binding: ActivityGenerateKeyboradBinding
    private val pageTitle: String = "生成键盘-界面"

    override fun initView() {
        // 模拟进度逐渐增加的过程
        val timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                // 更新进度条
                runOnUiThread {
                    // Values run 5, 10, … 100, so the check below matches on the 20th tick, about
                    // 2 seconds after start.
                    progress += 5 // 每次增加5
                    binding.pb.setCurrentProgressBar(progress)

                    // 如果进度到达100%，取消任务并执行操作
                    if (progress == 100) {
                        // Cancelling stops later ticks, so navigateToHome is reached only once
                        // from this path.
                        timer.cancel()
                        navigateToHome()
                    }
                }
            }
        }
        timer.schedule(task, 0, 100) // 每100毫秒更新一次
    }

    // 跳转到主页面（HomeActivity）
    private fun navigateToHome() {
        val intent = Intent(this, HomeActivity::class.java)
        startActivity(intent)
        finish() // 结束当前的Activity
    }

    override fun observeViewModel() {

    }

    override fun inflateLayout() {
        binding = ActivityGenerateKeyboradBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

}
