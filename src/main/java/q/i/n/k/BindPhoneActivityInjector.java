/*
 * One-method interface that a component implements to accept a BindPhoneActivity instance.
 */
package q.i.n.k;

import cc.dralavo.qinkey.ui.component.login.bindPhone.BindPhoneActivity;

public interface BindPhoneActivityInjector {
  void injectBindPhoneActivity(BindPhoneActivity bindPhoneActivity);
}
