package cc.dralavo.qinkey.model

/**
 * Every field is nullable; data carries a payload of whatever type T the caller picks.
 */
data class WebViewJSModel<T> (
    val url: String?,//用于在原生app 中开启webView 的链接
    val title: String?,
    val data: T?,
    val isNeedBack: Boolean?,//是否需要唤醒h5返回，仅用返回在不同页面时，区分内容，值：true false
    val titleIsTransparent:Boolean?// 返回按钮，是否透明或者在内容区域
)
