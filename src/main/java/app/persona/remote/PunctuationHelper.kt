/*
 * Suggests punctuation for the end of a text. The list always ends with comma and full stop, with
 * time phrases, ！ or ？ placed first.
 */
package app.persona.remote

object PunctuationHelper {

    fun addPunctuation(text: String): List<String> {
        val result = mutableListOf("，", "。")

        val time = setOf("大前天", "前天", "昨天", "今天", "明天", "大后天", "后天")

        val exc = setOf("啊", "呀", "呐", "啦", "噢", "哇", "吧", "呗", "了")

        val query = setOf("吗", "啊", "呢", "吧", "谁", "何", "什么", "哪", "几", "多少", "怎", "难道", "岂", "不")

        // An exclamation ending returns before the question check, so text ending in 吧 gets ！
        // only. Question words match anywhere in the text.
        val t = time.find { text.endsWith(it) }
        if (t != null) {
            result.addAll(0, ReplyPhraseTable.phrasesFor(t))
        } else {
            val e = exc.any { text.endsWith(it) }
            if (e) {
                result.add(0, "！")
                return result
            }

            val q = query.any { text.contains(it) }
            if (q) {
                result.add(0, "？")
            }
        }

        return result
    }

}
