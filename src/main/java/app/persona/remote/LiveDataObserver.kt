/*
 * All three entry points end in the same LiveData.observe call. LiveData removes the observer when
 * the owner is destroyed, and delivers the latest value again whenever the owner becomes active.
 */
package app.persona.remote

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Observes a LiveData for as long as the owner's lifecycle is active.
 */
object LiveDataObserver {
    fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, action: (T) -> Unit) {
        liveData.observe(owner) { action(it) }
    }
}

fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, action: (T) -> Unit) =
    LiveDataObserver.observe(owner, liveData, action)

/**
 * Without the JvmName, this extension would have the same JVM signature as the top-level observe
 * above and clash with it.
 */
@JvmName("observeOn")
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, action: (T) -> Unit) =
    LiveDataObserver.observe(this, liveData, action)
