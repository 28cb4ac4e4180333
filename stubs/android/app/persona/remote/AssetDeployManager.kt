// A stand-in for the pinyin engine's data location (Yuyan/Rime), which no package registry serves.
package app.persona.remote

import java.io.File

object AssetDeployManager {
    /** The engine's data folder (Android points java.io.tmpdir at the app's cache). */
    fun getPath(): String = File(System.getProperty("java.io.tmpdir") ?: ".", "rime").path
}
