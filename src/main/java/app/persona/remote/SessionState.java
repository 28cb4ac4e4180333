/*
 * Holds a mutable static sessionTag string and a singleton INSTANCE.
 */
package app.persona.remote;

public final class SessionState {

    public static String sessionTag = "";
    public static final SessionState INSTANCE = new SessionState();

}
