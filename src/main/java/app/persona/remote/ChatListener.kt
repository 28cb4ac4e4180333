/*
 * Callbacks that receive the tapped prompt or answer text.
 */
package app.persona.remote

/** Taps on the answer and prompt lists above the keyboard. */
interface ChatListener {
    fun onPrompts(prompts: String)

    fun onAnswer(answer: String)
}
