/*
 * The challenge dialogs use this callback contract to hand every button tap back to the screen.
 */
package app.persona.remote

import android.app.Dialog
import cc.dralavo.qinkey.model.challenge.ChallengeChatAnswerModel

/**
 * The buttons of the challenge dialogs (out of tries, won, lost). Each callback gets the dialog,
 * so the screen decides whether it closes.
 */
interface ChatDialogListener {
    fun onShare(dialog: Dialog)

    fun onClose(dialog: Dialog)

    /**
     * The VIP purchase button, used by the out-of-tries dialog.
     */
    fun onPay(dialog: Dialog)

    /** Play the level again; data is the last reply, with the tries left. */
    fun onContinue(dialog: Dialog, data: ChallengeChatAnswerModel) {}
}
