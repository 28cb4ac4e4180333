/*
 * Adds a path and a path URL to the link fields passed to ActivityModel; the unmarked parameters
 * become no properties of this class.
 */
package cc.dralavo.qinkey.model

class MainMoreModel(
    val path: String?,
    val path_url: String?,
    android_url: String?,
    h5_url: String?,
    id: Int?,
    ios_url: String?,
    url_type: Int?,
    h5_name: String?,
    h5_transparent: Int?
) : ActivityModel(
    android_url,
    h5_url,
    id,
    ios_url,
    url_type,
    h5_name,
    h5_transparent,
)
