package app.persona.remote

import android.os.Build

class InstallPermission(
    permissionBuilder: PermissionBuilder
) : PermissionRequest(permissionBuilder) {

    override fun request() {
        // The install check applies only on API 26+ with target SDK 26+. When installs cannot be
        // requested yet, the user is asked, and onPermissionResult completes the request.
        if (permissionBuilder.hasRequestInstallPermission() && Build.VERSION.SDK_INT >= 26 && permissionBuilder.targetSdkVersion() >= 26) {
            if (permissionBuilder.appContext().packageManager.canRequestPackageInstalls()) {
                proceed()
                return
            }
            requestPermissions(listOf(REQUEST_INSTALL_PACKAGES))
        } else {
            proceed()
        }
    }

    override fun onPermissionResult(permissions: List<String>) {
        permissionBuilder.completeRequest(this)
    }

    companion object {
        const val REQUEST_INSTALL_PACKAGES: String = "android.permission.REQUEST_INSTALL_PACKAGES"
    }
}
