package cc.dralavo.qinkey.model.challenge

/**
 * @ClassName ChallengeStartResultModel
 * @Description 开始挑战返回值
 */
data class ChallengeStartResultModel(
    val free_num: Int?,
    val id: Int?,
    val total_num: Int?,
    val is_vip: Int?,
    val role: String?
)
