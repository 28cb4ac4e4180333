/*
 * invoke runs resetChat, with no parameters, on the object apiOf yields for source.
 */
package app.persona.remote

class FetchStatusCall(private val source: PersonaRemoteSource) {
    suspend fun invoke() = PersonaRemoteSource.apiOf(source).resetChat()
}
