package cc.dralavo.qinkey.model.challenge

/**
    "answer": {
        "content": "那你准备好慢慢听了吗？",
        "monologue": "(伏笔)顿了一下，压了压心潮，「你看起来心情不太好的样子，发生了什么？」",
        "moon": "@12 (感到心痛)"
    },
 */
data class ChallengeAnswerDetailModel(
    val content: String?,
    val monologue: String?,
    val moon:String?
)
