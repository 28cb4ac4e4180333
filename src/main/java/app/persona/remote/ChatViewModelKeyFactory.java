/*
 * Uninstantiable marker; only its class type serves as the key.
 */
package app.persona.remote;

/** Key of ChatViewModel in the activity component's view-model key map. */
public final class ChatViewModelKeyFactory extends ViewModelKeyFactory {
  private ChatViewModelKeyFactory() {}
}
