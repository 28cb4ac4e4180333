/*
 * Moves raw bytes between memory and files in the app's internal files directory, and tells
 * whether a Uri points at local content. Read and write failures are printed and returned as null
 * instead of thrown.
 */
package cc.torveria.android.brick.core.util

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object FileUtils {

    /**
     * 判断是否为本地路径
     */
    fun isLocalUri(uri: Uri): Boolean {
        // A Uri without a scheme, such as a bare path, gives a null scheme and so counts as not
        // local; http and https also give false.
        val scheme = uri.scheme
        return scheme == "content" || scheme == "file" || scheme == "android.resource"
    }

    /**
     * 将字节数组写入文件目录
     */
    fun writeByteArrayToFile(context: Context, byteArray: ByteArray, fileName: String): File? {
        // The name resolves inside context.filesDir, so an existing file of that name ends up
        // replaced by the new bytes.
        val file = File(context.filesDir, fileName)

        // 如果文件已存在，则删除
        if (file.exists()) {
            file.delete()
        }

        var fileOutputStream: FileOutputStream? = null

        return try {
            fileOutputStream = FileOutputStream(file)
            fileOutputStream.write(byteArray)
            fileOutputStream.flush()
            fileOutputStream.close()
            file
        } catch (e: IOException) {
            e.printStackTrace()
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            null
        }
    }

    /**
     * 将文件转换为byte[]
     */
    fun fileToByteArray(file: File): ByteArray? {
        var imgData: ByteArray? = null

        var fis: FileInputStream? = null
        if (file.exists()) {
            try {
                fis = FileInputStream(file)
                // Once this buffer exists, it is returned even if the read below throws. A missing
                // file or a failed open leaves null.
                imgData = ByteArray(file.length().toInt())
                fis.read(imgData)
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                if (fis != null) {
                    try {
                        fis.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }

        return imgData
    }
}
