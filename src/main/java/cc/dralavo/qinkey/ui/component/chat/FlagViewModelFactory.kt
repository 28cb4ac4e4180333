/*
 * Function object returning the activity's default ViewModelProvider.Factory, with no construction
 * logic added.
 */
package cc.dralavo.qinkey.ui.component.chat

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * 获取到viewModels委托使用的默认[ViewModelProvider.Factory]工厂
 */
class FlagViewModelFactory(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The factory is read from the activity on every call.
        return activity.defaultViewModelProviderFactory
    }
}
