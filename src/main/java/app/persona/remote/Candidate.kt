package app.persona.remote

/** A stored word of the T9 side list: [word] is shown, [text] is typed. */
class Candidate(val word: String, val text: String)
