/*
 * Member-injection entry for ChallengeMainActivity, implemented by the generated Hilt component.
 */
package app.persona.remote;

import cc.dralavo.qinkey.ui.component.challenge.ChallengeMainActivity;

public interface ChallengeMainActivityInjector {
  void injectChallengeMainActivity(ChallengeMainActivity challengeMainActivity);
}
