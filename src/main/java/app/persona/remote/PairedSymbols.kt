/*
 * Each key and value is one character. The straight double quote maps to itself, so a lookup alone
 * cannot tell its opening form from its closing one.
 */
package app.persona.remote

/** Opening symbols and their closing partners, typed as a pair when pairing is on. */
object PairedSymbols {
    val pairMap: Map<String, String> = mapOf(
        "(" to ")", "[" to "]", "{" to "}", "<" to ">", "\"" to "\"",
        "（" to "）", "【" to "】", "《" to "》", "“" to "”", "‘" to "’", "「" to "」",
    )
}
