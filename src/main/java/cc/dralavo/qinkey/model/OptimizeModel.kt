/*
 * Prompt text with mutable isSelect and isLoading flags that start false and are not constructor
 * parameters.
 */
package cc.dralavo.qinkey.model

class OptimizeModel(
    val prompt: String?
) {
    var isSelect: Boolean = false
    var isLoading: Boolean = false
}
