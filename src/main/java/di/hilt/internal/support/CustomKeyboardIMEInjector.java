/*
 * One-method interface that a component implements to accept a CustomKeyboardIME instance.
 */
package di.hilt.internal.support;

import cc.dralavo.qinkey.ui.component.keyborad.CustomKeyboardIME;

public interface CustomKeyboardIMEInjector {
  void injectCustomKeyboardIME(CustomKeyboardIME customKeyboardIME);
}
