/*
 * Keeps one fixed five-entry list, which phrasesFor returns to every caller.
 */
package app.persona.remote

/** Phrases offered after a time word, e.g. "今天" is often followed by "晚上" or "下午". */
object ReplyPhraseTable {
    private val afterTime = listOf("早上", "上午", "中午", "下午", "晚上")

    fun phrasesFor(timeWord: String): List<String> = afterTime
}
