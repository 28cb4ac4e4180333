/*
 * Pages in third-party apps that can be opened, each tied to its platform and a name string.
 */
package cc.torveria.android.brick.login

import cc.torveria.android.brick.core.constant.BrickPlatform

internal enum class OpenThirdAppDestination(val from: BrickPlatform, val des: String) {
    WeiXinCustomerServiceChat(BrickAuthPlatform.WeiXin.from, "WeiXinCustomerServiceChat")
}
