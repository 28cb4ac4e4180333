/*
 * Function object returning the activity's default ViewModelProvider.Factory. It adds no
 * construction logic of its own.
 */
package cc.dralavo.qinkey.ui.component.chat

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * 获取到viewModels委托使用的默认[ViewModelProvider.Factory]工厂
 */
class ChatViewModelFactory(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The factory is read from the activity on each call and is not cached.
        return activity.defaultViewModelProviderFactory
    }
}
