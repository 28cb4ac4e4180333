/*
 * Holds one nullable string id, which alone decides equality and hashing.
 */
package cc.dralavo.qinkey.model

data class SingleIdResultModel(
    val id: String?
) {


}
