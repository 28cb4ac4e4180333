/*
 * Holds a challenge scene's nullable fields; isSelect sits outside equals, hashCode and copy.
 */
package cc.dralavo.qinkey.model.challenge

/**
 * @ClassName ChallengeSceneModel
 */
data class ChallengeSceneModel (
    val id: Int?,
    val img: String?,
    val img_path: String?,
    val is_deleted: Int?,
    val name: String?,
    val sort: Int?
) {
    var isSelect: Boolean = false
}
