/*
 * A permission task for WRITE_SETTINGS. Each branch of request ends by calling complete, and a
 * denial is passed back to the shared PermissionBuilder.
 */
package app.persona.remote

import android.Manifest
import android.annotation.TargetApi
import android.os.Build
import android.provider.Settings

internal class WriteSettingsRequest(permissionBuilder: PermissionBuilder) : BasePermissionTask(permissionBuilder) {
    override fun onDenied(permissions: List<String?>) {
        permissionBuilder.notifyDenied(this)
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun request() {
        // When the builder reports that no permission is needed, the task finishes at once.
        if (!permissionBuilder.needsPermission()) {
            complete()
        } else if (permissionBuilder.sdkVersion() >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(permissionBuilder.context())) {
                complete()
            } else {
                complete()
            }
        } else {
            // Below API 23 the permission is moved into the pending set and out of the denied set
            // before the task completes.
            permissionBuilder.pendingPermissions.add(Manifest.permission.WRITE_SETTINGS)
            permissionBuilder.deniedPermissions.remove(Manifest.permission.WRITE_SETTINGS)
            complete()
        }
    }
}
