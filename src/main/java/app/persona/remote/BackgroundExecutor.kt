/*
 * One daemon thread runs tasks strictly in submission order. Being a daemon, it does not keep the
 * process's JVM alive.
 */
package app.persona.remote

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs short keyboard jobs (engine deployment, candidate paging) off the main thread, in order. */
object BackgroundExecutor {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { r ->
        Thread(r, "qinkey-background").apply { isDaemon = true }
    }

    fun execute(task: Runnable) {
        // A task that throws does not stop later ones, because the executor replaces its thread.
        executor.execute(task)
    }
}
