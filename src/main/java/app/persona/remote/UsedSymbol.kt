/*
 * Records a symbol, its type and when the instance was created.
 */
package app.persona.remote

data class UsedSymbol(
    var symbol: String,
    val type: String = "symbol",
    val time: Long = System.currentTimeMillis()
)
