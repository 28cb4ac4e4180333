/*
 * Collects names with permission() and launches the RequestMultiplePermissions contract for the
 * missing ones only. It then reports once through the callback with the all-granted flag and the
 * granted and denied lists.
 */
package app.persona.remote

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * Runtime permission requests: PermissionUtils.with(activity).permission(p).request { allGranted,
 * granted, denied -> }. Permissions already held answer at once; the others are asked through
 * the activity's result registry.
 */
object PermissionUtils {

    fun isGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    fun with(activity: ComponentActivity): Request = Request(activity)

    class Request(private val activity: ComponentActivity) {
        private val permissions = ArrayList<String>()

        fun permission(vararg names: String): Request {
            permissions.addAll(names)
            return this
        }

        fun request(callback: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit) {
            // With no names listed, or all already held, the callback fires at once with (true,
            // every name, empty) and nothing is launched.
            val denied = permissions.filterNot { isGranted(activity, it) }
            if (denied.isEmpty()) {
                callback(true, permissions.toList(), emptyList())
                return
            }
            // Declared before register so the result lambda can unregister this same launcher.
            // This register overload takes no lifecycle owner, so nothing else unregisters it.
            var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
            launcher = activity.activityResultRegistry.register(
                "PermissionUtils#${System.identityHashCode(this)}",
                ActivityResultContracts.RequestMultiplePermissions()
            ) { result ->
                launcher?.unregister()
                // Rechecks every listed name, not just the launched ones. For example, CAMERA
                // already held and RECORD_AUDIO refused gives (false, [CAMERA], [RECORD_AUDIO]).
                val stillDenied = permissions.filter { !isGranted(activity, it) && result[it] != true }
                callback(stillDenied.isEmpty(), permissions - stillDenied.toSet(), stillDenied)
            }
            launcher.launch(denied.toTypedArray())
        }
    }
}
