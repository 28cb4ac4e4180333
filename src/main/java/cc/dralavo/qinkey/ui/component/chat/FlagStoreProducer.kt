/*
 * Function object handing out the activity's ViewModelStore, so answer-type view models are kept
 * in that store.
 */
package cc.dralavo.qinkey.ui.component.chat

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * 获取到viewModels委托使用的[ViewModelStore]的获取者
 */
class FlagStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
