package cc.torveria.android.brick.login

import android.app.Activity
import android.content.Intent
import app.persona.remote.WeiXinLoginHandler
import cc.torveria.android.brick.core.BrickSDKCallback

/**
 * Singleton that implements LoginFunction by forwarding login, bind, logout and third-app page
 * requests to WeiXinLoginHandler.INSTANCE. It keeps no state of its own.
 */
internal object BrickWeiXinLogin : LoginFunction {
    override fun login(activity: Activity, callBack: LoginResultCallBack, extraData: String?) {
        return WeiXinLoginHandler.INSTANCE.login(activity, callBack, extraData)
    }

    override fun bindThird(activity: Activity, callBack: LoginResultCallBack, extraData: String?) {
        return WeiXinLoginHandler.INSTANCE.bindThird(activity, callBack, extraData)
    }

    override fun logout(activity: Activity) {
        WeiXinLoginHandler.INSTANCE.logout(activity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        WeiXinLoginHandler.INSTANCE
    }

    /**
     * Unlike the QQ variant, this overrides the interface's empty default, so page-open requests
     * with their params and optional callback reach the WeiXin handler.
     */
    override fun openThirdAppPage(
        destination: OpenThirdAppDestination,
        params: Map<String, String>,
        openCallback: BrickSDKCallback?
    ) {
        WeiXinLoginHandler.INSTANCE.openThirdAppPage(destination, params, openCallback)
    }
}
