package cc.dralavo.qinkey.ui.component.tagSetting

/** The older screens' name for the app's base screen. */
typealias BaseLegacyActivity = cc.dralavo.qinkey.ui.base.BaseActivity
