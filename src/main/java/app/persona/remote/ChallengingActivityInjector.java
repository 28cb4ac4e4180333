/*
 * Member-injection entry for ChallengingActivity, implemented by the generated Hilt component.
 */
package app.persona.remote;

import cc.dralavo.qinkey.ui.component.challenge.ChallengingActivity;

public interface ChallengingActivityInjector {
  void injectChallengingActivity(ChallengingActivity challengingActivity);
}
