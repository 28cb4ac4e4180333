package app.persona.remote

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

object NotificationPermissionChecker {
    var notificationsEnabled: Boolean = false

    /**
     * Notifications count as enabled only when POST_NOTIFICATIONS is granted (or not required) and the app's
     * notifications are switched on. The result is cached until the next call.
     */
    fun refreshNotificationsEnabled(context: Context): Boolean {
        val permitted = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        val enabled = permitted && NotificationManagerCompat.from(context).areNotificationsEnabled()
        notificationsEnabled = enabled
        return enabled
    }
}
