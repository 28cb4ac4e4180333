/*
 * Builds the activity-retained component once its retained holder has been passed to a.
 */
package app.persona.remote;

/** Builder of the activity-retained component. */
public interface b2 {
  b2 a(RetainedViewModelHolder holder);

  AppActivityRetainedComponent build();
}
