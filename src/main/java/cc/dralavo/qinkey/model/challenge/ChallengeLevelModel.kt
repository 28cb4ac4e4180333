package cc.dralavo.qinkey.model.challenge

/**
    "chat_num": 50,    // 允许聊天次数
    "id": 1,
    "introduction": "很容易被窥见她的歉疚，还没有习惯与人亲密的她喜欢独处，但是哪怕一点希望总会能代替所有改变一切",
    "mood": 90, 对勾或叉叉，  当 show_winner_rate == 1 时，为1时打勾，为2时打叉
    "show_challenge_num": 0,    // 显示剩余挑战次数
    "show_winner_rate": 0,     // 是否显示通关概率  0 不显示通过概率，1显示，且需参考 mood 值
    "sort": 0,
    "type_id": 3,
 */
data class ChallengeLevelModel(
    val chat_num: Int?,
    val created_at: String?,
    val id: Int?,
    val introduction: String?,  // 更多介绍
    val mood: Int?,
    val show_challenge_num: Int?,
    val show_winner_rate: String?,
    val sort: Int?,
    val type_id: Int?,
    val updated_at: String?,
    val img_path: String?, // 挑战对象图片
    val system_answer:String?// 第一次跟他聊，月亮说
)
