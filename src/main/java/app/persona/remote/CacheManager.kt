/*
 * Frees and measures cache storage and renders byte counts as text. clearCache passes the internal
 * cache directory to deleteRecursively, and the external one too, but only when storage reports
 * mounted. deleteRecursively deletes children depth first, then the directory itself;
 * calculateSize sums lengths by a similar walk, for formatSize to show.
 */
package app.persona.remote

import android.content.Context
import android.os.Environment
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

object CacheManager {

    fun clearCache(context: Context) {
        val internalCacheDir = context.cacheDir
        // The directory itself is deleted as well once all its children are gone.
        deleteRecursively(internalCacheDir)

        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            context.externalCacheDir?.let { deleteRecursively(it) }
        }
    }

    /**
     * 递归删除目录和文件
     */
    fun deleteRecursively(dir: File): Boolean {
        if (dir.isDirectory) {
            val children = dir.list()
            for (child in children) {
                val success = deleteRecursively(File(dir, child))
                // The first failure stops the walk, leaving later siblings and this directory in
                // place.
                if (!success) return false
            }
        }
        return dir.delete()
    }

    fun calculateSize(file: File): Long {
        return try {
            var size = 0L
            file.listFiles().forEach {
                size += if (it.isDirectory) calculateSize(it) else it.length()
            }
            size
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }

    /**
     * Division is done in floating point before scaling, so fractions are kept: 1536 gives kb=1.5
     * and "1.50 KB".
     */
    fun formatSize(fileSize: Long): String {
        val kb = fileSize / 1024.0
        if (kb < 1) return "$fileSize Byte"

        val mb = kb / 1024
        if (mb < 1) {
            return BigDecimal.valueOf(kb)
                .setScale(2, RoundingMode.HALF_UP)
                .toPlainString() + " KB"
        }

        // Example: 1048576 bytes gives kb=1024 and mb=1, which fails mb<1, so gb<1 holds and the
        // result is "1.00 MB".
        val gb = mb / 1024
        if (gb < 1) {
            return BigDecimal.valueOf(mb)
                .setScale(2, RoundingMode.HALF_UP)
                .toPlainString() + " MB"
        }

        val tb = gb / 1024
        if (tb < 1) {
            return BigDecimal.valueOf(gb)
                .setScale(2, RoundingMode.HALF_UP)
                .toPlainString() + " GB"
        }

        return BigDecimal.valueOf(tb)
            .setScale(2, RoundingMode.HALF_UP)
            .toPlainString() + " TB"
    }
}
