package cc.dralavo.qinkey.ui.base

import androidx.lifecycle.ViewModel

/**
 * Base of the app's view models.
 */
abstract class BaseViewModel : ViewModel()
