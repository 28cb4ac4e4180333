/*
 * Injects the dependencies of a WeiXinLoginActivity instance into its fields.
 */
package app.persona.remote;

import cc.dralavo.qinkey.ui.component.login.WeiXinLoginActivity;

public interface WeiXinLoginActivityInjector {
  void injectWeiXinLoginActivity(WeiXinLoginActivity weiXinLoginActivity);
}
