/*
 * labels maps eight punctuation symbols to their names. labelOf returns an empty string for any
 * other symbol, and hasLabel tells the two cases apart beforehand.
 */
package app.persona.remote

/** Names shown under symbols that are hard to tell apart. */
object SymbolTextFormatter {
    private val labels = mapOf(
        "，" to "逗号", "。" to "句号", "、" to "顿号", "·" to "间隔号", "…" to "省略号",
        "—" to "破折号", "～" to "波浪号", "_" to "下划线",
    )

    fun hasLabel(symbol: String): Boolean = labels.containsKey(symbol)

    /** The text a list shows for an entry: the entry without surrounding blanks. */
    fun format(text: String): String = text.trim()

    fun labelOf(symbol: String): String = labels[symbol] ?: ""
}
