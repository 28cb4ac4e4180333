/*
 * Holds one nullable text value; as a plain class, two instances are equal only when they are the
 * same object.
 */
package cc.dralavo.qinkey.model

class PromptModel(
    val text: String?,
)
