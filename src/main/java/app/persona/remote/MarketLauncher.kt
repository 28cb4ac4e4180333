/*
 * Opens this app's store page or review page in one installed app-store client.
 * openCommentInMarket keeps only the MarketChannel entries whose store package is installed, picks
 * one or more of them by how many there are and by the current channel id, and passes each to
 * launchMarketByChannel, which maps the channel id to a launcher method. Each launcher checks that
 * its store is installed, aims an intent at that store package, starts it and returns true. A
 * missing store or any exception gives false, so the caller can try another store or show a toast.
 */
package app.persona.remote

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * 各市集应用拉起/评论工具。
 */
object MarketLauncher {

    /** 根据渠道打开对应市集 */
    fun launchMarketByChannel(activity: Activity, channelId: Int, marketPackageName: String): Boolean {
        // Ids 7, 8, 9, 11 and 12 share the generic path that uses marketPackageName. The other
        // listed ids ignore that argument and use the package their launcher names itself. Any
        // other id, such as 6 or 10, returns false without starting anything.
        return when (channelId) {
            1 -> openOppoMarket(activity)
            2 -> openGenericMarket(activity)
            3 -> openHuaweiMarket(activity)
            4 -> openMarketInBrowser(activity)
            5 -> openHonorMarket(activity)
            7 -> openMarketByPackage(activity, marketPackageName)
            8 -> openMarketByPackage(activity, marketPackageName)
            9 -> openMarketByPackage(activity, marketPackageName)
            11 -> openMarketByPackage(activity, marketPackageName)
            12 -> openMarketByPackage(activity, marketPackageName)
            else -> false
        }
    }

    /** 查找所有可用市集并打开（无法拉起时 Toast 提示） */
    fun openCommentInMarket(activity: Activity) {
        // Filtering first means a store that is not installed never gets a launch attempt.
        val availableMarkets = MarketChannel.entries.filter {
            AppVersionHelper.isAppInstalled(activity, it.marketPackageName)
        }
        if (availableMarkets.isEmpty()) {
            ToastHelper.show(activity, "")
            return
        }
        // With exactly one installed store the current channel is not consulted at all.
        if (availableMarkets.size == 1) {
            val ok = launchMarketByChannel(
                activity, availableMarkets[0].channelId, availableMarkets[0].marketPackageName
            )
            if (!ok) {
                ToastHelper.show(activity, "")
            }
            return
        }
        val myChannel = ChannelInfo.getChannelId()
        // For example, with three installed stores and the current channel matching the second,
        // only that store is tried.
        val myMarket = availableMarkets.filter { it.channelId == myChannel }
        if (myMarket.isEmpty()) {
            // 没有与当前渠道匹配的市集时，依次尝试所有可用市集
            for (m in availableMarkets) {
                val ok = launchMarketByChannel(activity, m.channelId, m.marketPackageName)
                if (ok) return
            }
            ToastHelper.show(activity, "")
            return
        }
        // 直接打开第一个匹配市集
        val ok = launchMarketByChannel(activity, myChannel, myMarket[0].marketPackageName)
        if (!ok) {
            ToastHelper.show(activity, "")
        }
    }

    fun openOppoMarket(activity: Activity): Boolean {
        return try {
            // 需要已安装且版本支持评论页的市集
            val pkgName = listOf("com.heytap.market", "com.oppo.market")
                .firstOrNull { pkg ->
                    AppVersionHelper.isAppInstalled(activity, pkg) &&
                            AppVersionHelper.getVersionCode(activity, pkg) >= 84000L
                }
            if (pkgName == null) return false
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse("oaps://mk/developer/comment?pkg=${activity.packageName}")
            i.setPackage(pkgName)
            i.addCategory(Intent.CATEGORY_DEFAULT)
            // The result comes back to this activity under request code 100.
            activity.startActivityForResult(i, 100)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun openGenericMarket(context: Context): Boolean {
        return try {
            val pkgName = ""
            if (AppVersionHelper.isAppInstalled(context, pkgName)) {
                var uri = "market://details?id=${context.packageName}"
                // 较新版本的市集支持直接跳到评论
                if (AppVersionHelper.getVersionCode(context, pkgName) >= 5020L) {
                    uri += "&th_name=need_comment"
                }
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(uri)
                i.setPackage(pkgName)
                context.startActivity(i)
                true
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun openHuaweiMarket(activity: Activity): Boolean {
        return try {
            val pkgName = ""
            if (AppVersionHelper.isAppInstalled(activity, pkgName)) {
                val appPackageName = activity.packageName
                val action = "com.huawei.appmarket.intent.action.AppDetail"
                // The target app is passed as an extra on a custom action rather than in a URI.
                sendAppDetailIntent(activity, appPackageName, pkgName, action)
                return true
            }
            false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun openMarketInBrowser(activity: Activity): Boolean {
        return try {
            val pkgName = ""
            if (AppVersionHelper.isAppInstalled(activity, pkgName)) {
                val uri = "market://details?id=${activity.packageName}"
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(uri)
                i.setPackage(pkgName)
                i.addCategory(Intent.CATEGORY_BROWSABLE)
                activity.startActivity(i)
                true
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun openHonorMarket(activity: Activity): Boolean {
        return try {
            val pkgName = "com.hihonor.appmarket"
            if (AppVersionHelper.isAppInstalled(activity, pkgName)) {
                val uri = "honormarket://details?id=${activity.packageName}"
                val i = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                i.setPackage(pkgName)
                activity.startActivity(i)
                true
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun openMarketByPackage(activity: Activity, marketPackageName: String): Boolean {
        return try {
            // The installation check uses the caller's package name, so a wrong name just returns
            // false.
            if (AppVersionHelper.isAppInstalled(activity, marketPackageName)) {
                openMarketDetails(activity, activity.packageName, marketPackageName)
                true
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Exceptions are not caught here. The caller's try block turns them into false.
     */
    fun sendAppDetailIntent(
        context: Context, appPackageName: String,
        marketPackage: String, action: String
    ) {
        val i = Intent(action)
        i.setPackage(marketPackage)
        i.putExtra("APP_PACKAGENAME", appPackageName)
        context.startActivity(i)
    }

    fun openMarketDetails(context: Context, pkgname: String, marketPkg: String) {
        val uri = Uri.parse("market://details?id=$pkgname")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setPackage(marketPkg)
        context.startActivity(intent)
    }
}
