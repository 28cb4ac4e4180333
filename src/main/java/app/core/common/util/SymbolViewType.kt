/*
 * Chooses between the symbol content and the emoji content of a symbol page.
 */
package app.core.common.util

/** What a symbol page shows. */
enum class SymbolViewType {
    Symbol,
    Emoji,
}
