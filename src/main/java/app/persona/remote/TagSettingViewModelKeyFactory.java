/*
 * Declares nothing beyond a private constructor, so it cannot be instantiated.
 */
package app.persona.remote;

/** Key of TagSettingViewModel in the activity component's view-model key map. */
public final class TagSettingViewModelKeyFactory extends ViewModelKeyFactory {
  private TagSettingViewModelKeyFactory() {}
}
