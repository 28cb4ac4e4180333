/*
 * One-method interface that a component implements to accept a MoreFragment instance.
 */
package di.hilt.internal.support;

import cc.dralavo.qinkey.ui.component.home.more.MoreFragment;

public interface MoreFragmentInjector {
  void injectMoreFragment(MoreFragment moreFragment);
}
