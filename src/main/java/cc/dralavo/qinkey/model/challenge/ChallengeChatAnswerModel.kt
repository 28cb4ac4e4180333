/*
 * Holds one chat reply in a challenge as nullable fields, with its answer, counters and flags,
 * plus a mutable view type for display.
 */
package cc.dralavo.qinkey.model.challenge

/**
 * 开通VIP后，用户即可继续对话，先返回用户询问的内容 viewType = 1 ；
 * viewType = 2， 正常回复
 */
data class ChallengeChatAnswerModel(
    val answer: ChallengeAnswerDetailModel?,
    val final_mood: Int?,
    val is_success: Int?,
    val prompt: String?,
    val has_chat_num: String?,
    val challenge_num: Int?, // 	1，未完成  2.已完成
    val challenge_total_num: Int?, // 	-1：不限次数，0：限制0次，大于0：具体限制的次数
    val show_num: Int?, // 查看模型次数
    val is_vip: Int? // 0 否，1是
) {
    /**
     * Declared in the body rather than the constructor, so it is left out of equals, hashCode,
     * copy and toString, and stays 2 until reassigned.
     */
    var viewType: Int = 2
}
