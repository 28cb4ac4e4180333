package cc.dralavo.qinkey.ui.component.login

/** The app's base screen under the name that also names the screen's binding type. */
@Suppress("unused")
typealias AppBindingActivity<T> = cc.dralavo.qinkey.ui.base.BaseActivity
