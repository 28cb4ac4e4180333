package app.persona.remote

/** Checks on text around the cursor. */
object TextChecker {
    /** Text the pinyin engine can turn into candidates: letters only, e.g. a selected "nihao". */
    fun isConvertible(text: String): Boolean = text.isNotBlank() && text.all { it in 'a'..'z' || it in 'A'..'Z' }

    /** After an English word a space follows; not after punctuation or Chinese text. */
    fun shouldAppendSpace(text: String): Boolean = text.isNotEmpty() && text.last().let { it in 'a'..'z' || it in 'A'..'Z' }
}
