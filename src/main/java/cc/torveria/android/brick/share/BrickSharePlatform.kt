/*
 * Lists share destinations and ties each one to the platform stored in from, so several
 * destinations, such as the three WeiXin ones, map to one platform.
 */
package cc.torveria.android.brick.share

import cc.torveria.android.brick.core.constant.BrickPlatform

import app.persona.remote.LoginPlatform

enum class BrickSharePlatform(val from: BrickPlatform) {

    WeiXinTimeLine(LoginPlatform.WEI_XIN),      //朋友圈

    WeiXinSession(LoginPlatform.WEI_XIN),       //微信

    WeiXinFavorite(LoginPlatform.WEI_XIN),      //收藏

    Facebook(LoginPlatform.FACEBOOK),

    QQFriend(LoginPlatform.QQ),                 //QQ聊天好友

    QQSpace(LoginPlatform.QQ)                   //QQ空间
}
