/*
 * Marks a view model as bound in the key map; provide() always returns true, meaning present.
 */
package app.persona.remote;

/**
 * Key binding of a view model in the activity component's key map: present means the view-model
 * component builds it. Each *ViewModelKeyFactory names one view model.
 */
public class ViewModelKeyFactory {
  ViewModelKeyFactory() {}

  public static boolean provide() {
    return true;
  }
}
