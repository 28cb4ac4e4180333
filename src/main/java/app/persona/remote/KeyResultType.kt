/*
 * Only two outcomes, so a caller switching on it needs a branch for each.
 */
package app.persona.remote

/** What a key press produced: nothing, or text to type. */
enum class KeyResultType {
    None,
    Text,
}
