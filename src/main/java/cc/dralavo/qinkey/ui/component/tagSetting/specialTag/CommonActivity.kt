package cc.dralavo.qinkey.ui.component.tagSetting.specialTag

/** The creation steps' name for the app's base screen. */
typealias CommonActivity = cc.dralavo.qinkey.ui.base.BaseActivity
