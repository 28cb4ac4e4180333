// A stand-in for the pinyin engine's schema deployment (Yuyan/Rime), which no package registry
// serves: the stand-in engine ships its table in code, so there is nothing to copy.
package app.persona.remote

import android.content.Context
import java.io.File

object SchemaDeployer {
    /** Makes the engine's data folder [target]; the stand-in has no schema files to put there. */
    fun deploy(context: Context, name: String, source: String, target: String, overwrite: Boolean) {
        File(target).mkdirs()
    }
}
