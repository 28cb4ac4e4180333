/*
 * Clickable span that sends a tap to the callback: type 0 calls the user-agreement handler, any
 * other type the privacy-policy handler, and a null callback ignores taps.
 */
package app.persona.remote

import android.text.style.ClickableSpan
import android.view.View
import cc.torveria.android.brick.login.loginDialog.AgreementCallback

class AgreementSpan(private val type: Int, private val callback: AgreementCallback?) : ClickableSpan() {

    override fun onClick(widget: View) {
        if (type == 0) {
            callback?.onUserAgreementClick()
        } else {
            callback?.onPrivacyPolicyClick()
        }
    }

}
