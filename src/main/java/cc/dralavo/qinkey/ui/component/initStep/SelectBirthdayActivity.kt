/*
 * Lets the user pick a birthday, keeps the matching zodiac sign and an age label in step with each
 * pick, and on confirm either saves both through the view model or passes them on to the flag
 * selection screen. The birthday and zodiac fields are the shared state: updateBirthday writes
 * them, and onConfirm reads them. An intent extra selects edit mode, which changes the default
 * date, the confirm action, the step indicator and the resume check.
 */
package cc.dralavo.qinkey.ui.component.initStep

import android.content.Intent
import androidx.activity.viewModels
import cc.dralavo.qinkey.databinding.ActivitySelectBirthdayBinding
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.component.initStep.selectFlag.SelectFlagActivity
import cc.dralavo.qinkey.ui.component.login.UserInfoViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.persona.remote.AgeCalculator
import app.persona.remote.DateValue
import app.persona.remote.LiveDataObserver
import app.persona.remote.ToastHelper
import app.persona.remote.UserSession
import app.persona.remote.ViewUtils

/**
 * 初始化用户信息，选择出生年月日界面
 */
@AndroidEntryPoint
class SelectBirthdayActivity : Hilt_SelectBirthdayActivity() {
    val title = "选择生日-界面"

    lateinit var binding: ActivitySelectBirthdayBinding

    private val viewModel: UserInfoViewModel by viewModels()

    /**
     * Holds yyyy-MM-dd; initView overwrites it, and zodiac below, through updateBirthday before
     * the user can confirm.
     */
    var birthday = "2010-09-09"

    var zodiac = "白羊座"

    override fun initViewBinding() {
        binding = ActivitySelectBirthdayBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initView() {
        binding.viewDate.setDateFormatter(DateFormatter())
        // The range runs from today's month and day in 1900 up to today.
        binding.viewDate.setRange(DateValue.today().apply { year = 1900 }, DateValue.today())
        // 默认日期
        val usr = UserSession.getUseInfo()
        // Only a value that splits into exactly three parts is used as the edit-mode default.
        val ud = usr?.birthday?.split("-")
        var d = DateValue.today()
        if (isAlterMode() && ud != null && ud.size == 3) {
            // Each part falls back on its own when it doesn't parse, so "1990-xx-05" gives 1990,
            // 3, 5.
            d = DateValue.target(ud[0].toIntOrNull() ?: 2025, ud[1].toIntOrNull() ?: 3, ud[2].toIntOrNull() ?: 9)
        } else {
            // Otherwise the default is 25 years before today, held at or above the 1900 lower
            // bound.
            var y = d.year - 25
            if (y < 1900) y = 1900
            d.year = y
        }
        // Runs once for the default so the fields and label are set before any selection is made.
        updateBirthday(d.year, d.month, d.day)
        binding.viewDate.setDefaultValue(d)
        binding.viewDate.setOnDateSelectedListener { year, month, day -> updateBirthday(year, month, day) }
        binding.btnSet.setOnClickListener { onConfirm() }
        // 返回
        binding.ivBack.setOnClickListener { finish() }
        // 选项流程指示器
        if (isAlterMode()) {
            ViewUtils.hide(binding.ivIndicate)
        } else {
            ViewUtils.show(binding.ivIndicate)
        }
    }

    override fun observeViewModel() {
        // 修改生日返回结果
        LiveDataObserver.observe(this, viewModel.getConstellationResult()) {
            handleAlterBirthday(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Edit mode skips this check; in the setup flow the screen closes when
        // UserSession.hasNoLoginUseInfo returns true.
        if (isAlterMode()) return
        if (UserSession.hasNoLoginUseInfo(this)) finish()
    }

    private fun onConfirm() {
        if (isAlterMode()) {
            viewModel.updateBirthdayConstellation(birthday, zodiac)
        } else {
            val intent = Intent(this, SelectFlagActivity::class.java)
            // Sex is passed through from this screen's own intent, with 1 when it's missing.
            intent.putExtra("sex", getIntent().getIntExtra("sex", 1))
            intent.putExtra("birthday", birthday)
            intent.putExtra("zodiac", zodiac)
            startActivity(intent)
        }
    }

    fun updateBirthday(year: Int, month: Int, day: Int) {
        val y = String.format("%04d", year)
        val m = String.format("%02d", month)
        val d = String.format("%02d", day)
        // Example: 2001, 3, 5 gives "2001-03-05" and the sign 双鱼座.
        this.birthday = "$y-$m-$d"
        this.zodiac = getZodiacSign(month, day)
        binding.tvYears.text = "${AgeCalculator.getAge(this.birthday)}岁 $zodiac"
    }

    fun getZodiacSign(month: Int, day: Int): String {
        // The first matching branch wins, and each month is split at one day. Dec 22 onward and
        // Jan 1–19 fall to the last branch. For months 1–12 every day matches a branch, so the
        // fallback is reached only for a month outside that range.
        return when {
            month == 1 && day >= 20 || month == 2 && day <= 18 -> "水瓶座"
            month == 2 && day >= 19 || month == 3 && day <= 20 -> "双鱼座"
            month == 3 && day >= 21 || month == 4 && day <= 19 -> "白羊座"
            month == 4 && day >= 20 || month == 5 && day <= 20 -> "金牛座"
            month == 5 && day >= 21 || month == 6 && day <= 21 -> "双子座"
            month == 6 && day >= 22 || month == 7 && day <= 22 -> "巨蟹座"
            month == 7 && day >= 23 || month == 8 && day <= 22 -> "狮子座"
            month == 8 && day >= 23 || month == 9 && day <= 22 -> "处女座"
            month == 9 && day >= 23 || month == 10 && day <= 23 -> "天秤座"
            month == 10 && day >= 24 || month == 11 && day <= 22 -> "天蝎座"
            month == 11 && day >= 23 || month == 12 && day <= 21 -> "射手座"
            month == 12 && day >= 22 || month == 1 && day <= 19 -> "摩羯座"
            else -> "未知星座"
        }
    }

    // 微调星座生日
    fun handleAlterBirthday(result: HttpResult<List<String>>) {
        // On success the edit screen closes; on failure a toast shows the server message.
        if (result.isSuccess()) {
            finish()
        } else {
            ToastHelper.show(this, "修改生日星座失败，" + result.message)
        }
    }

    /**
     * 编辑模式
     */
    fun isAlterMode(): Boolean {
        // Read from the intent on each call; when the extra is missing this is the setup flow.
        return intent.getBooleanExtra("isAlterLoginUserPage", false)
    }
}
