/*
 * Models the states of an APK download: idle, counting progress against a maximum, finished,
 * failed with its error, or with the file ready.
 */
package app.persona.remote

import java.io.File

/**
 * APK下载进度
 */
internal sealed class DownloadState {
    class Idle : DownloadState() {
        companion object {
            /**
             * Shared instance, so callers need not build new idle states.
             */
            val IDLE = Idle()
        }
    }

    data class Downloading(val max: Int, val progress: Int) : DownloadState()

    class Finished : DownloadState() {
        companion object {
            val DONE = Finished()
        }
    }

    data class Error(val e: Throwable) : DownloadState()

    class ApkReady(val apk: File) : DownloadState()
}
