/*
 * create builds a task only for an http(s) URL. download then runs one worker thread that writes
 * the file and posts each state through mainHandler. dispatch maps each state to one callback
 * method, and the ApkReady state also starts install. Every state is queued on the same
 * main-looper handler, so the callback receives them in the order they were posted. The client in
 * the companion is shared by every task.
 */
package app.persona.remote

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.content.FileProvider
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Downloads the new APK on a background thread into the app's cache, reports the states to
 * config.callback on the main thread, then asks the system installer to open the file.
 */
class DownloadTask private constructor(val config: ApkUpdateHelper) {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun download() {
        val url = config.appVersionInfo.apkDownloadUrl()
        // Prefers the external cache and falls back to the internal cache when externalCacheDir is
        // null.
        val dir = config.application.externalCacheDir ?: config.application.cacheDir
        // outputStream() below truncates any file already at this path, so a new download replaces
        // the old one.
        val apk = File(dir, config.getApkFileName())
        // Posted before the thread starts, so start() is queued ahead of any progress or failure.
        post(DownloadState.Idle.IDLE)
        Thread {
            try {
                val response = client.newCall(Request.Builder().url(url).build()).execute()
                response.use {
                    // A missing body or a non-2xx status throws here and ends in the catch below,
                    // like any network error.
                    val body = it.body ?: throw IOException("empty body")
                    if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
                    // contentLength is -1 when the server sends no length, and that -1 reaches
                    // onProgress unchanged as max.
                    val total = body.contentLength().toInt()
                    var current = 0
                    body.byteStream().use { input ->
                        apk.outputStream().use { output ->
                            val buffer = ByteArray(8 * 1024)
                            // Copies up to 8 KiB per pass until read returns -1 at the end of the
                            // stream.
                            while (true) {
                                val read = input.read(buffer)
                                if (read < 0) break
                                output.write(buffer, 0, read)
                                current += read
                                // One post per chunk. For example, a 40 KiB body gives at least
                                // five Downloading states, each carrying the running byte count.
                                post(DownloadState.Downloading(total, current))
                            }
                        }
                    }
                }
                // Reached only after both streams are closed, so the file is complete by the time
                // ApkReady is handled; Finished itself calls nothing.
                post(DownloadState.Finished.DONE)
                post(DownloadState.ApkReady(apk))
            } catch (e: Exception) {
                // Removes a partial or failed file, then passes the exception itself to onFailure.
                apk.delete()
                post(DownloadState.Error(e))
            }
        }.start()
    }

    private fun post(state: DownloadState) {
        // The state is handled later on the main thread, so the worker never waits for the
        // callback.
        mainHandler.post { dispatch(state) }
    }

    private fun dispatch(state: DownloadState) {
        val callback = config.callback
        when (state) {
            is DownloadState.Idle -> callback?.start()
            is DownloadState.Downloading -> callback?.onProgress(state.max, state.progress)
            is DownloadState.Finished -> {}
            is DownloadState.Error -> callback?.onFailure(state.e)
            is DownloadState.ApkReady -> {
                // The callback sees the file before the installer is started.
                callback?.onFileReady(state.apk)
                install(state.apk)
            }
        }
    }

    private fun install(apk: File) {
        val app = config.application
        // Turns the cache file into a content URI under the configured authority; getUriForFile
        // throws IllegalArgumentException if that provider's paths do not cover the file's
        // directory.
        val uri = FileProvider.getUriForFile(app, config.fileProviderAuthority, apk)
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        app.startActivity(intent)
    }

    companion object {
        /**
         * One client for all tasks, so connections and threads are pooled across downloads.
         */
        private val client = OkHttpClient()

        /** null when the version has no usable http(s) download URL. */
        fun create(request: DownloadRequest): DownloadTask? {
            val url = request.versionInfo.apkDownloadUrl()
            if (!url.startsWith("http://") && !url.startsWith("https://")) return null
            return DownloadTask(request.config)
        }
    }
}
