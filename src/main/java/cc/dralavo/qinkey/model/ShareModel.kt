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
     * The bitmap is ignored by equals and hashCode; copy() leaves it null. It is filled in on the
     * device, never read from the server's JSON (transient, so Gson does not reflect into Bitmap).
     */
    @Transient var bitmap: Bitmap? = null
}
