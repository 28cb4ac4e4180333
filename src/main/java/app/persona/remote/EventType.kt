/*
 * Enumerates event kinds, each carrying a mutable event name string.
 */
package app.persona.remote

enum class EventType(var event: String) {
    Share("share"),
    Pay("pay"),
    Login("login"),
    BindThird("bindThird"),
    UnBindThird("unBindThird"),
    OpenTheThirdApp("openTheThirdApp"),
    Track("track"),
    Ads("ads"),
    Custom("custom");

    /**
     * The change persists on the shared enum constant for all later uses.
     */
    fun setCustomEvent(customEvent: String): EventType {
        event = customEvent
        return this
    }

}
