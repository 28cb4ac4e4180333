package cc.dralavo.qinkey.model

/**
 * 首页-热门问答（优回答）
 */
data class HomeGoodAnswerModel(
        val answer: Answer?,
        val question: Question?
)
