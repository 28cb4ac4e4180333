/*
 * Each call gives a new CopyOnWriteArraySet: iteration walks a snapshot, and every change copies
 * the whole set.
 */
package app.persona.remote

import java.util.concurrent.CopyOnWriteArraySet

/** Listener sets that may be changed while they are being notified. */
object ListenerSets {
    fun <T> create(): MutableSet<T> = CopyOnWriteArraySet()
}
