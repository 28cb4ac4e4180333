/*
 * The outcome of an event, each entry carrying its lowercase text in result.
 */
package app.persona.remote

enum class EventResult(val result: String) {
    Success("success"),
    Error("error"),
    Cancel("cancel"),
    Normal("normal")
}
