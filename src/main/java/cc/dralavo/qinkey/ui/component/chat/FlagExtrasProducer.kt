/*
 * Supplies CreationExtras for answer-type view models. A producer given by the caller wins,
 * otherwise the activity's defaults apply.
 */
package cc.dralavo.qinkey.ui.component.chat

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 获取到viewModels委托使用的[CreationExtras]的获取者
 */
class FlagExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer falls back to the activity's default extras.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
