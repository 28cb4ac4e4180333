/*
 * Runs the background-location step of a permission request chain, finishing at once via
 * complete() unless the system prompt is needed. It updates the builder's granted and denied sets
 * and, when a foreground location permission is held, passes itself to builder.handleRequest.
 */
package app.persona.remote

import android.Manifest
import android.os.Build

class BackgroundLocationRequest(permissionBuilder: PermissionBuilder) :
    PermissionRequest(permissionBuilder) {
    
    override fun request() {
        if (!builder.needsBackgroundLocation()) {
            complete()
            return
        }

        // Below Android Q there is no separate background permission, so it is recorded as
        // granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            builder.deniedPermissions.remove(ACCESS_BACKGROUND_LOCATION)
            builder.grantedPermissions.add(ACCESS_BACKGROUND_LOCATION)
            complete()
            return
        }

        if (PermissionUtils.isGranted(builder.context, ACCESS_BACKGROUND_LOCATION)) {
            complete()
            return
        }

        // Background location is only requested once a foreground location permission is held.
        val accessFineLocationGranted = PermissionUtils.isGranted(
            builder.context, Manifest.permission.ACCESS_FINE_LOCATION
        )
        val accessCoarseLocationGranted = PermissionUtils.isGranted(
            builder.context, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        if (accessFineLocationGranted || accessCoarseLocationGranted) {
            // The list argument is unused; builder.handleRequest drives the actual request.
            requestPermissions(emptyList())
            return
        }

        // With no foreground location permission held, the step ends without prompting.
        complete()
    }

    public override fun requestPermissions(permissions: List<String>) {
        builder.handleRequest(this)
    }

    companion object {
        const val ACCESS_BACKGROUND_LOCATION =
            "android.permission.ACCESS_BACKGROUND_LOCATION"
    }
}
