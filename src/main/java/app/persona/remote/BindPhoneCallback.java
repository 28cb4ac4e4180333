/*
 * Callback contract with one method that receives the BindPhoneActivity to act on.
 */
package app.persona.remote;

import cc.dralavo.qinkey.ui.component.login.BindPhoneActivity;

public interface BindPhoneCallback {
    public void handleBindPhone(BindPhoneActivity activity);
}
