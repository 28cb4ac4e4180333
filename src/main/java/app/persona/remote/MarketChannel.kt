/*
 * Channel ids are not contiguous (6 and 10 are absent), so an id must be matched against channelId
 * by value, never used as an index into entries.
 */
package app.persona.remote

/**
 * App stores the comment page can open, by the channel id MarketLauncher.launchMarketByChannel
 * switches on and the store app's package.
 */
enum class MarketChannel(val channelId: Int, val marketPackageName: String) {
    OPPO(1, "com.heytap.market"),
    XIAOMI(2, "com.xiaomi.market"),
    HUAWEI(3, "com.huawei.appmarket"),
    VIVO(4, "com.bbk.appstore"),
    HONOR(5, "com.hihonor.appmarket"),
    YINGYONGBAO(7, "com.tencent.android.qqdownloader"),
    QIHOO(8, "com.qihoo.appstore"),
    BAIDU(9, "com.baidu.appsearch"),
    WANDOUJIA(11, "com.wandoujia.phoenix2"),
    MEIZU(12, "com.meizu.mstore")
}
