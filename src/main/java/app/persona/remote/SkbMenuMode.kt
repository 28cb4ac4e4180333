/*
 * Eight constants with no fields; ordinals follow declaration order, from CloseSKB 0 through
 * MoreSetting 7.
 */
package app.persona.remote

/** What a keyboard menu entry (candidates bar, settings grid) asks the input view to do. */
enum class SkbMenuMode {
    CloseSKB,
    SwitchNormalInputMethod,
    SwitchQinKeyFlagBNH,
    SwitchQinKeyFlagBRS,
    SwitchQinKeyFlagHeart,
    SwitchQinKeyStart,
    CandidatesMore,
    MoreSetting,
}
