package app.persona.remote

import android.os.Build

class InstallPermission(
    permissionBuilder: PermissionBuilder
) : PermissionRequest(permissionBuilder) {

    override fun request() {
        // The install check applies only on API 26+ with target SDK 26+. Every branch calls
        // proceed(), whether or not installs can already be requested.
        if (permissionBuilder.hasRequestInstallPermission() && Build.VERSION.SDK_INT >= 26 && permissionBuilder.targetSdkVersion() >= 26) {
            if (permissionBuilder.appContext().packageManager.canRequestPackageInstalls()) {
                proceed()
                return
            }
            proceed()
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
