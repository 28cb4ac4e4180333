/*
 * Function object that returns the activity's own ViewModelStore, so view models made through it
 * are held in that store.
 */
package cc.dralavo.qinkey.ui.component.chat

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * 获取到viewModels委托使用的[ViewModelStore]的获取者
 */
class ChatStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
