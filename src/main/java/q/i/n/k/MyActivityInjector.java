/*
 * Declares the single callback through which a MyActivity instance receives its injected members.
 */
package q.i.n.k;

import cc.dralavo.qinkey.ui.component.my.MyActivity;

public interface MyActivityInjector {
  void injectMyActivity(MyActivity myActivity);
}
