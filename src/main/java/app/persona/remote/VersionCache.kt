/*
 * Holds one nullable field in memory only; null means nothing is stored yet, and setVersion(null)
 * clears it.
 */
package app.persona.remote

import cc.dralavo.qinkey.model.SystemVersionModel

/**
 * The version record fetched from common/version, kept for the process's life so the version
 * check asks the server once.
 */
object VersionCache {
    private var version: SystemVersionModel? = null

    fun getVersion(): SystemVersionModel? = version

    fun setVersion(model: SystemVersionModel?) {
        version = model
    }
}
