/*
 * Converts images between Bitmap, byte arrays, resource IDs and JPEG files in the app's files
 * directory. The resource methods decode through resToBitmap and then hand the bitmap to the byte
 * or file converter; they return null if decoding failed. Decoders catch their errors and return
 * null, while the file writers may still throw IOException.
 */
package cc.torveria.android.brick.core.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ImageUtils {

    /**
     * 将bitmap转换为byte[]
     */
    fun bitmapToByteArray(bitmap: Bitmap): ByteArray? {
        var baos: ByteArrayOutputStream? = null
        var byteArray: ByteArray? = null

        try {
            baos = ByteArrayOutputStream()
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
            byteArray = baos.toByteArray()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (baos != null) {
                try {
                    baos.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        return byteArray
    }

    /**
     * 将bitmap转换为file(jpg)
     */
    @Throws(IOException::class)
    fun bitmapToFile(context: Context, bitmap: Bitmap): File? {
        // The name is the current time in milliseconds. Two calls in the same millisecond
        // therefore share one file, and the later call replaces the earlier file.
        val file = File(context.filesDir, System.currentTimeMillis().toString() + ".jpg")

        // 如果文件已存在，则删除
        if (file.exists()) {
            file.delete()
        }

        var fileOutputStream: FileOutputStream? = null
        return try {
            fileOutputStream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
            fileOutputStream.flush()
            fileOutputStream.close()
            file
        } catch (e: IOException) {
            e.printStackTrace()
            // This close is not wrapped in its own try, so an IOException from it leaves the
            // method, as @Throws declares.
            fileOutputStream?.close()
            null
        }
    }

    /**
     * 将byte[]转换为bitmap
     */
    fun byteArrayToBitmap(context: Context, byteArray: ByteArray): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val options = BitmapFactory.Options()
            // A sample size of 1 decodes at full resolution with no downscaling.
            options.inSampleSize = 1
            // 返回bitmap对象 使用BitmapFactory解码字节数组
            bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Throwable) {
            // 避免拋出異常
        }
        // Null also covers undecodable data and errors such as OutOfMemoryError, which the
        // Throwable branch swallows without printing.
        return bitmap
    }

    /**
     * 将File转换为bitmap
     */
    fun fileToBitmap(file: File): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // A missing or undecodable file gives null.
            bitmap = BitmapFactory.decodeFile(file.absolutePath)
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Throwable) {
            // 避免拋出異常
        }
        return bitmap
    }

    /**
     * 将资源ID转换为bitmap
     */
    fun resToBitmap(context: Context, res: Int): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            bitmap = BitmapFactory.decodeResource(context.resources, res)
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Throwable) {
            // 避免拋出異常
        }
        return bitmap
    }

    /**
     * 将资源ID转换为byte[]
     */
    fun resToByteArray(context: Context, res: Int): ByteArray? {
        val bitmap = resToBitmap(context, res) ?: return null

        // 将bitmap转换为byte[]
        return bitmapToByteArray(bitmap)
    }

    /**
     * 将资源ID转换为file(jpg)
     */
    @Throws(IOException::class)
    fun resToFile(context: Context, res: Int): File? {
        // Any IOException from bitmapToFile passes through to the caller.
        val bitmap = resToBitmap(context, res) ?: return null

        // 将bitmap转换为file
        return bitmapToFile(context, bitmap)
    }
}
