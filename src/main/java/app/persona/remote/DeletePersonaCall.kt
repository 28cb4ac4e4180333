/*
 * Calls deleteShow with exclusivePersonaId on whatever apiOf returns for source.
 */
package app.persona.remote

class DeletePersonaCall(private val source: PersonaRemoteSource, private val exclusivePersonaId: String) {
    suspend fun invoke() = PersonaRemoteSource.apiOf(source).deleteShow(exclusivePersonaId)
}
