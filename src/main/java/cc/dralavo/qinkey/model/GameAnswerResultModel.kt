/*
 * Wraps a single answer string, which may be null.
 */
package cc.dralavo.qinkey.model

data class GameAnswerResultModel(
        val answer: String?
)
