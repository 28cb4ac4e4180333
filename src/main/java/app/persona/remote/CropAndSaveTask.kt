/*
 * Crops an image on a background thread, taking it either from a URI or from an in-memory bitmap,
 * then resizes it, saves it on the IO dispatcher and passes a Result back on the main thread. The
 * task is its own coroutine scope. startCrop replaces the job field with the coroutine it
 * launches, so a cancelJob call after startCrop cancels that work and its nested save. The view is
 * held weakly, and deliverResult decides whether the bitmap goes to the view or is recycled.
 */
package app.persona.remote

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.canhub.cropper.CropImageView
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CropAndSaveTask(
    private val context: Context,
    private val cropImageViewReference: WeakReference<CropImageView>,
    private val sourceUri: Uri?,
    private val bitmap: Bitmap?,
    private val cropPoints: FloatArray,
    private val imageWidth: Int,
    private val imageHeight: Int,
    private val degreesRotated: Int,
    private val fixAspectRatio: Boolean,
    private val reqWidth: Int,
    private val reqHeight: Int,
    private val outputWidth: Int,
    private val outputHeight: Int,
    private val flipHorizontally: Boolean,
    private val flipVertically: Boolean,
    private val options: CropImageView.k,
    private val saveCompressFormat: Bitmap.CompressFormat,
    private val saveCompressQuality: Int,
    private val outputUri: Uri?
) : CoroutineScope {
    
    /**
     * Carries either the output bitmap with its saved URI or the caught exception; sampleSize is 1
     * whenever no decode produced one.
     */
    data class Result(
        val bitmap: Bitmap?,
        val uri: Uri?,
        val error: Exception?,
        val sampleSize: Int
    )

    private var job: Job = Job()

    /**
     * The getter runs on each access, so it follows whichever Job is stored at that moment.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    fun cancelJob() {
        job.cancel()
    }

    // Hands the result to the view if it is still there; otherwise frees the bitmap.
    private suspend fun deliverResult(result: Result) {
        withContext(Dispatchers.Main) {
            // Stays true when the coroutine was cancelled or the view is gone, so nobody is left
            // holding the bitmap.
            var recycleBitmap = true
            if (isActive) {
                val view = cropImageViewReference.get()
                if (view != null) {
                    recycleBitmap = false
                    view.k(result)
                }
            }
            if (recycleBitmap && result.bitmap != null) {
                result.bitmap.recycle()
            }
        }
    }

    fun startCrop() {
        // Launched from the initial Job, then stored so that cancelJob reaches this coroutine.
        job = launch(Dispatchers.Default) {
            try {
                if (!isActive) return@launch
                
                // A URI takes precedence over a bitmap when both are given.
                val cropped = if (sourceUri != null) {
                    BitmapSampler.decodeSampled(
                        context,
                        sourceUri,
                        cropPoints,
                        imageWidth,
                        imageHeight,
                        degreesRotated,
                        fixAspectRatio,
                        reqWidth,
                        reqHeight,
                        outputWidth,
                        outputHeight,
                        flipHorizontally,
                        flipVertically
                    )
                } else if (bitmap != null) {
                    BitmapSampler.cropBitmap(
                        bitmap,
                        cropPoints,
                        imageWidth,
                        fixAspectRatio,
                        reqWidth,
                        reqHeight,
                        flipHorizontally,
                        flipVertically
                    )
                } else {
                    // With no source at all, an empty Result is delivered rather than an error.
                    deliverResult(Result(null, null, null, 1))
                    return@launch
                }
                
                val bmp = BitmapSampler.resizeBitmap(
                    cropped.bitmap,
                    outputWidth,
                    outputHeight,
                    options
                )
                
                // Runs as a child of the crop coroutine, so cancelling that coroutine also cancels
                // the save.
                launch(Dispatchers.IO) {
                    val newUri = BitmapSampler.saveBitmap(
                        context,
                        bmp,
                        saveCompressFormat,
                        saveCompressQuality,
                        outputUri
                    )
                    deliverResult(Result(bmp, newUri, null, cropped.sampleSize))
                }
            } catch (e: Exception) {
                // Errors from decoding, cropping or resizing land here with sampleSize 1.
                deliverResult(Result(null, null, e, 1))
            }
        }
    }
}
