package cc.dralavo.qinkey.model

import android.graphics.Bitmap

/**
 * Only the four constructor fields count in equals, hashCode and copy.
 */
data class ShareModel constructor(
    val content: String?,
    val img: String?,
    val url: String?,
    val title: String?
) {
    /**
     * The bitmap is ignored by equals and hashCode; copy() leaves it null.
     */
    var bitmap: Bitmap? = null
}
