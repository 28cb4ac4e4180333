/*
 * Member-injection entry for DeskWidgetActivity, implemented by the generated Hilt component.
 */
package app.persona.remote;

import cc.dralavo.qinkey.ui.component.desk.DeskWidgetActivity;

public interface DeskWidgetActivityInjector {
  void injectDeskWidgetActivity(DeskWidgetActivity deskWidgetActivity);
}
