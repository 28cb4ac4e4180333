/*
 * Application-level lifecycle callback that watches the single activity given to setContext. Every
 * event other than onActivityDestroyed is ignored, and the destruction of any other activity
 * passes through.
 */
package cc.torveria.android.brick.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/** Calls onDestroy when the activity a handler works for is destroyed, then stops listening. */
class ActivityLifecycleListener(private val onDestroy: () -> Unit) : Application.ActivityLifecycleCallbacks {
    /**
     * Weak, so this listener does not keep the activity alive; null before setContext and after
     * the match.
     */
    private var activity: WeakReference<Activity>? = null

    fun setContext(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Identity check: a different instance of the same activity class does not match.
        if (activity === this.activity?.get()) {
            this.activity = null
            activity.application.unregisterActivityLifecycleCallbacks(this)
            onDestroy()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
