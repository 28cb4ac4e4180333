package cc.dralavo.qinkey.model

/**
 * 创建会话
 */
data class CreateTalkModel(
        val identification: String?// 会话标识
)
