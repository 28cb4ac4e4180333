package cc.torveria.android.brick.core.constant

object ActivityResultCode {
    /**
     * Google 登录
     */
    const val GOOGLE_LOGIN_REQUEST_CODE = 301

    /**
     * Facebook 登录
     */
    const val FACEBOOK_LOGIN_REQUEST_CODE = 64206

    /**
     * Facebook 分享
     */
    const val FACEBOOK_SHARE_REQUEST_CODE = 64207


    /**
     * QQ登录
     */
    const val QQ_LOGIN_REQUEST_CODE = 11101

    /**
     * 分享 QQ 空间
     */
    const val QQ_SHARE_ZONE_REQUEST_CODE = 10104

    /**
     * 分享 QQ 好友
     */
    const val QQ_SHARE_FRIEND_REQUEST_CODE = 10103

}
