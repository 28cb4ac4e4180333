/*
 * A single process-wide scope that nothing here cancels, so coroutines launched in it outlive any
 * screen or service.
 */
package app.persona.remote

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The attribution SDK's own scope: its requests run on IO and one failure stops no other. */
object EventScope {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
