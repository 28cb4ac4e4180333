/*
 * Singleton that implements LoginFunction by handing every call, including activity results,
 * straight to QQLoginImplement.INSTANCE. It keeps no state of its own. It does not override
 * openThirdAppPage, so that call uses the interface's empty default and does nothing for QQ.
 */
package cc.torveria.android.brick.login

import android.app.Activity
import android.content.Intent
import app.persona.remote.QQLoginImplement

internal object BrickQqLogin : LoginFunction {
    override fun login(activity: Activity, callBack: LoginResultCallBack, extraData: String?) {
        return QQLoginImplement.INSTANCE.login(activity, callBack, extraData)
    }

    override fun bindThird(activity: Activity, callBack: LoginResultCallBack, extraData: String?) {
        return QQLoginImplement.INSTANCE.bindThird(activity, callBack, extraData)
    }

    override fun logout(activity: Activity) {
        QQLoginImplement.INSTANCE.logout(activity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        QQLoginImplement.INSTANCE.onActivityResult(requestCode, resultCode, result)
    }
}
