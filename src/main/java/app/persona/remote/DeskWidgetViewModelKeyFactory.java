/*
 * An uninstantiable marker for DeskWidgetViewModel's key; only its type matters.
 */
package app.persona.remote;

/** Key of DeskWidgetViewModel in the activity component's view-model key map. */
public final class DeskWidgetViewModelKeyFactory extends ViewModelKeyFactory {
  private DeskWidgetViewModelKeyFactory() {}
}
