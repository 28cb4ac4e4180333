package cc.dralavo.qinkey.model

/**
 * Declared open so it can be subclassed; every field is nullable.
 */
open class ActivityModel(
        val android_url: String?,//android跳转url
        val h5_url: String?,//activity的h5路由
        val id: Int?,//活动id
        val ios_url: String?,//ios跳转url
        val url_type: Int?,//1 app内提供url路由跳转 2内置浏览器 3段落的软件打开
        val h5_name: String?, //h5名称,type内置浏览器的情况需要返回名称
        val h5_transparent: Int?//是否透明
)
