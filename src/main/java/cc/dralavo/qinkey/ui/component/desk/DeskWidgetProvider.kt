/*
 * Shows remote banner images in the home-screen widgets and rotates through them on a timer.
 * onUpdate starts a config load while no banners are held, and the collector fills the shared
 * banner list and starts a Glide download for each banner that lacks a local path. Each finished
 * download copies the image into the app's files directory, records that path on the model and
 * redraws if that banner is the one on screen. After each draw pass, a delayed job advances
 * currentIndex and calls refreshWidgets, which runs onUpdate again for every widget id.
 */
package cc.dralavo.qinkey.ui.component.desk

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.widget.RemoteViews
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.model.DeskBannerModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.network.base.HttpServiceHelper
import cc.dralavo.qinkey.ui.component.challenge.ChallengeMainActivity
import com.bumptech.glide.Glide
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import app.persona.remote.ConfigRepository
import app.persona.remote.ContentRepository
import app.persona.remote.HttpService
import app.persona.remote.NetworkMonitor
import app.persona.remote.ToastHelper
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Desktop widget provider that displays rotating banners on the home screen.
 * On update, it shows the current banner image (downloaded from remote service) and
 * sets up a click action to open the challenge screen.
 */
class DeskWidgetProvider : AppWidgetProvider() {

    /**
     * Index into banners of the banner on screen; rotation can push it past the end, and onUpdate
     * wraps it back to 0.
     */
    private var currentIndex = 0
    private var repository: ConfigRepository? = null
    /**
     * 15 * 60 * 1000 = 900000 ms, so the widgets rotate every fifteen minutes.
     */
    private val refreshIntervalMs = 15 * 60 * 1000L
    /**
     * Kept so that a new rotation can cancel the one still waiting.
     */
    private var rotationJob: Job? = null
    private val banners = ArrayList<DeskBannerModel>()

    private fun loadBanners(context: Context) {
        // Once banners are held, no further load starts; after a failed or empty response the list
        // stays empty, so the next call tries again.
        if (banners.isNotEmpty()) return

        GlobalScope.launch(Dispatchers.Main) {
            ensureRepository(context).loadConfig().collect(BannerResultCollector(this@DeskWidgetProvider, context))
        }
    }

    /**
     * Built on first use and reused, so later loads share one repository.
     */
    private fun ensureRepository(context: Context): ConfigRepository {
        if (repository == null) {
            repository = ContentRepository(
                HttpService(),
                HttpServiceHelper(context, NetworkMonitor(context)),
                Dispatchers.IO
            )
        }
        return repository!!
    }

    fun refreshWidgets(context: Context) {
        val manager = context.getSystemService(AppWidgetManager::class.java)
        val ids = manager.getAppWidgetIds(ComponentName(context, DeskWidgetProvider::class.java))
        // Runs the same draw path as a system update, for every placed widget of this provider.
        onUpdate(context, manager, ids)
    }

    /**
     * Every onUpdate that gets past the empty check calls this. Each completed refresh replaces
     * any pending delayed rotation with a new one.
     */
    private fun scheduleNextRotation(context: Context) {
        rotationJob?.cancel()
        rotationJob = GlobalScope.launch(Dispatchers.Main) {
            delay(refreshIntervalMs)
            // Incremented without bound; with 3 banners, index 2 becomes 3 here and onUpdate
            // resets it to 0.
            currentIndex++
            refreshWidgets(context)
        }
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        context?.let { ToastHelper.show(it, "已从桌面卸载到桌面") }
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        context?.let { ToastHelper.show(it, "已从桌面卸载") }
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        context?.let { ToastHelper.show(it, "已安装到桌面") }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        Log.e("DeskWidgetProvider", "onReceive ${intent?.action}")
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // The first update only starts the asynchronous load, so the list is still empty at the
        // next check and nothing is drawn yet.
        if (banners.isEmpty()) {
            loadBanners(context)
        }

        try {
            if (banners.isEmpty()) return

            if (currentIndex >= banners.size) {
                currentIndex = 0
            }
            val currentBannerPath = banners[currentIndex].path
            // A banner without a local file starts its download and gets no image in this pass;
            // the finished download redraws if the banner is still current.
            var bitmap: Bitmap? = if (currentBannerPath.isEmpty()) {
                downloadBanner(context, banners[currentIndex])
                null
            } else {
                BitmapFactory.decodeFile(banners[currentIndex].path)
            }

            appWidgetIds.forEach {
                val remoteViews = RemoteViews(context.packageName, R.layout.item_desk_widget)
                val intent = Intent(context, ChallengeMainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // From Android 12 on, a PendingIntent must state its mutability, so FLAG_MUTABLE
                // is added there.
                val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
                // Every widget uses request code 0 and the same Intent, so FLAG_UPDATE_CURRENT
                // gives them all one shared PendingIntent.
                val pendingIntent = PendingIntent.getActivity(context, 0, intent, flag)
                remoteViews.setOnClickPendingIntent(R.id.iv_banner, pendingIntent)
                // With no bitmap, the image view keeps whatever the layout or an earlier update
                // set.
                bitmap?.let { image ->
                    remoteViews.setImageViewBitmap(R.id.iv_banner, image)
                }
                appWidgetManager.updateAppWidget(it, remoteViews)
            }

            // Restarts the fifteen-minute wait after every draw pass, including the passes
            // triggered by a finished download.
            scheduleNextRotation(context)
        } catch (e: Exception) {
        }
    }

    /**
     * Receives each emission of the config flow started in loadBanners.
     */
    private class BannerResultCollector(
        private val provider: DeskWidgetProvider,
        private val context: Context
    ) : FlowCollector<HttpResult<List<DeskBannerModel>>> {
        override suspend fun emit(value: HttpResult<List<DeskBannerModel>>) {
            handleResult(value)
        }

        fun handleResult(httpResult: HttpResult<List<DeskBannerModel>>) {
            if (httpResult.isSuccess()) {
                // Returns if data is null.
                val banner = httpResult.data ?: return
                val banners = banner
                // A successful but empty list leaves the current banners as they are.
                if (banners.isNotEmpty()) {
                    provider.banners.clear()
                    provider.banners.addAll(banners)
                    // Starts a download for each banner; downloadBanner skips any that is already
                    // stored or has no image URL.
                    provider.banners.forEach { provider.downloadBanner(context, it) }
                }
            }
        }
    }

    private fun downloadBanner(context: Context, pic: DeskBannerModel) {
        // Only banners that have a remote image and no local file are fetched.
        if (!pic.img.isNullOrEmpty() && pic.path.isNullOrEmpty()) {
            GlobalScope.launch(Dispatchers.Main) {
                // Checked again inside the coroutine because the path may have been set between
                // the launch and the run.
                if (pic.path.isNullOrEmpty()) {
                    Glide.with(context)
                        .asFile()
                        .load(pic.img)
                        .into(BannerImageTarget(context, this@DeskWidgetProvider, pic))
                }
            }
        }
    }

    /**
     * Glide target that receives the downloaded file for one banner model and stores it.
     */
    private class BannerImageTarget(
        private val context: Context,
        private val provider: DeskWidgetProvider,
        private val model: DeskBannerModel
    ) : CustomTarget<File>() {
        override fun onResourceReady(obj: File, transition: Transition<in File>?) {
            saveBannerFile(obj, transition)
        }

        override fun onLoadCleared(errorDrawable: Drawable?) {

        }

        override fun onDestroy() {
            super.onDestroy()
        }

        fun saveBannerFile(resource: File, transition: Transition<in File>?) {
            Log.e("DeskPicDownload", "downloadAllPic start ${resource.name}")
            // Copies into the app's files directory under the name of Glide's file, replacing an
            // older copy with the same name.
            val destFile = File(context.filesDir, resource.name)
            if (destFile.exists()) {
                destFile.delete()
            }

            var inputStream: FileInputStream? = null
            var outputStream: FileOutputStream? = null
            try {
                inputStream = FileInputStream(resource)
                outputStream = FileOutputStream(destFile)
                val buffer = ByteArray(1024)
                var read: Int
                // Copies in 1024-byte chunks until read returns -1 at end of file; a read of 0
                // also stops the loop.
                while (inputStream.read(buffer).also { read = it } > 0) {
                    outputStream.write(buffer, 0, read)
                }

                // The position is looked up before the path is written to the model.
                val index = provider.banners.indexOf(model)
                // Once the path is set, later onUpdate calls decode this file instead of
                // downloading again.
                model.path = destFile.absolutePath

                // Redraw right away when the downloaded banner is the one on screen
                if (index != -1 && provider.currentIndex == index) {
                    provider.refreshWidgets(context)
                }
                Log.e("DeskWidgetProvider", "downloadAllPic end ${resource.name}")
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Both streams are closed even when the copy fails; a failure leaves the path
                // unset, so the banner is fetched again the next time it is due.
                inputStream?.close()
                outputStream?.close()
            }
        }
    }

}
