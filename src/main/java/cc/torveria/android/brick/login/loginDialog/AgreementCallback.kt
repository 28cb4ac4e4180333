/*
 * Listener for user-agreement and privacy-policy clicks that LoginDialogBuilder hands to the
 * dialog.
 */
package cc.torveria.android.brick.login.loginDialog

interface AgreementCallback {
  fun onUserAgreementClick()
  fun onPrivacyPolicyClick()
}
