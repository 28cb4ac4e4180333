/*
 * Two constants in declaration order, BNH with ordinal 0, BRS with 1.
 */
package app.persona.remote

/** The two persona sets of the chat keyboard: BNH and BRS. */
enum class PersonalFlagType {
    BNH,
    BRS,
}
