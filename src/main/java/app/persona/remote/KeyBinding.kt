/*
 * A key label paired with its key code.
 */
package app.persona.remote

class KeyBinding(var keyLabel: String, var keyCode: Int) {
    /**
     * Sets the label to an empty string.
     */
    constructor(keyCode: Int) : this("", keyCode)
}
