/*
 * Collects a SavedStateHandle and an ik1 lifecycle, then builds the view-model component.
 */
package app.persona.remote;

import androidx.lifecycle.SavedStateHandle;

/** Builder of a view-model component. */
public interface hk1 {
  hk1 a(SavedStateHandle handle);

  hk1 b(ik1 lifecycle);

  AppViewModelComponent build();
}
