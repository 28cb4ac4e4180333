/*
 * Injection method the activity component implements for ActivityPayActivity.
 */
package app.persona.remote;

import cc.dralavo.qinkey.ui.component.pay.ActivityPayActivity;

public interface ActivityPayActivityInjector {
  void injectActivityPayActivity(ActivityPayActivity activityPayActivity);
}
