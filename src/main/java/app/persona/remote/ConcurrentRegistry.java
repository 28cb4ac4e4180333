/*
 * Holds two static objects shared by every caller: a RegistryLock and a raw-typed
 * ConcurrentHashMap cache, which rejects null keys and values.
 */
package app.persona.remote;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ConcurrentRegistry {

    public ConcurrentRegistry() {}

    public static final RegistryLock lock = new RegistryLock();
    public static final Map cache = new ConcurrentHashMap();
}
