/*
 * Two constants, FLAG with ordinal 0 and START with 1.
 */
package app.persona.remote

/** The two persona-tag pages: personal flags (chat personas) and start (opening-line scenes). */
enum class TagPageType {
    FLAG,
    START,
}
