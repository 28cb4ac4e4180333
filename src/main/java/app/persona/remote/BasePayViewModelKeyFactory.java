package app.persona.remote;

/** Key of BasePayViewModel in the activity component's view-model key map. */
public final class BasePayViewModelKeyFactory extends ViewModelKeyFactory {
  private BasePayViewModelKeyFactory() {}
}
