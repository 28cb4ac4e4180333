/*
 * Callback with a single method that receives one String result.
 */
package app.persona.remote;

public interface StringResultCallback {

    public void onResult(String result);
}
