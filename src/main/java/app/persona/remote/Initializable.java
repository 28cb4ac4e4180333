package app.persona.remote;

/**
 * One-method contract; nothing here fixes when or how often initialize is called.
 */
public interface Initializable {

  /**
   * Initializes the component.
   */
  void initialize();
}
