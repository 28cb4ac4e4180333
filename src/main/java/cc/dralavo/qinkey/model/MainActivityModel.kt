/*
 * Main-screen activity entry: display fields such as title, image, button name, money and
 * countdown, plus the link fields it hands to ActivityModel.
 */
package cc.dralavo.qinkey.model

/**
 * The parameters without val are not properties of this class; they only go to the ActivityModel
 * constructor.
 */
class MainActivityModel(
    val button_name: String?,
    val channel: Int?,
    val created_at: String?,
    val finance_id: Int?,
    val img: String?,
    val img_path: String?,
    val is_deleted: Int?,
    val title: String?,
    val type: Int?,
    val updated_at: String?,
    val money: String?,
    val countdown: Int?,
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
