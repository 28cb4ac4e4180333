/*
 * Member-injection entry for ChallengeSuggestionActivity, implemented by the generated Hilt
 * component.
 */
package app.persona.remote;

import cc.dralavo.qinkey.ui.component.challenge.ChallengeSuggestionActivity;

public interface ChallengeSuggestionActivityInjector {
  void injectChallengeSuggestionActivity(ChallengeSuggestionActivity challengeSuggestionActivity);
}
