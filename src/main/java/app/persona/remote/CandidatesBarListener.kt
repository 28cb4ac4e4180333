/*
 * The candidates bar reports its arrow, candidate and menu taps to the input view through this
 * callback interface.
 */
package app.persona.remote

/** Clicks on the candidates bar, handled by the input view. */
interface CandidatesBarListener {
    /** The arrow while a commit is pending. */
    fun onComposingReset()

    /** The arrow: 0 opens the candidates page, 1 closes it. */
    fun onMoreClick(i: Int)

    fun onCandidateClick(i: Int)

    fun onMenuClick(skbMenuMode: SkbMenuMode)
}
