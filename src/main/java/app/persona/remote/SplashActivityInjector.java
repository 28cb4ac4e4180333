/*
 * One void method receives the SplashActivity instance to inject.
 */
package app.persona.remote;

import cc.dralavo.qinkey.ui.component.splash.SplashActivity;

public interface SplashActivityInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
