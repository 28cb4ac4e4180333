/*
 * Collects a sex choice as one step of a multi-page form. The "name" and "career" extras this page
 * received are passed on, with "sex" added, to SpecialTagHeadActivity. Back finishes this page and
 * restarts SpecialTagListActivity. The "last" button only finishes this page.
 */
package cc.dralavo.qinkey.ui.component.tagSetting.specialTag

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import cc.dralavo.qinkey.databinding.ActivitySpecialTagSexBinding
import cc.dralavo.qinkey.ui.component.tagSetting.SpecialFlagViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SpecialTagSexActivity : Hilt_SpecialTagSexActivity() {

    lateinit var binding: ActivitySpecialTagSexBinding

    val pageTitle: String = "专属人设性别-界面"

    private val viewModel by viewModels<SpecialFlagViewModel>()

    override fun initBinding() {
        binding = ActivitySpecialTagSexBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initObservers() {

    }

    override fun initView(){
        super.initView()
        binding.btnBack.setOnClickListener {
            readyToOpenTagListPage(it)
        }
        binding.btnLast.setOnClickListener {
            closePage(it)
        }
        binding.btnNext.setOnClickListener {
            readyToOpenNextPage(it)
        }
    }

    /**
     * Finishes this page first, then starts the list page with FLAG_ACTIVITY_NEW_TASK set on the
     * intent.
     */
    private fun readyToOpenTagListPage(btnBack: View) {
        finish()
        val intent = Intent(this, SpecialTagListActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun closePage(view: View) {
        finish()
    }

    /**
     * Unlike the back paths, this page stays open under the next one. A missing "name" or "career"
     * extra is passed on as null.
     */
    private fun readyToOpenNextPage(btnNext: View) {
        val intent = Intent(this, SpecialTagHeadActivity::class.java)
        intent.putExtra("name", getIntent().getStringExtra("name"))
        intent.putExtra("career", getIntent().getStringExtra("career"))
        // Any state other than btnMan being checked is sent as "2", including when no option is
        // checked.
        if (binding.btnMan.isChecked) {
            intent.putExtra("sex", "1")
        } else {
            intent.putExtra("sex", "2")
        }

        startActivity(intent)

    }

}
