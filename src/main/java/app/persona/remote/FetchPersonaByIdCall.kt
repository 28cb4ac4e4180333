/*
 * invoke passes id to deleteExclusivePersona on the object apiOf returns for source.
 */
package app.persona.remote

class FetchPersonaByIdCall(private val source: PersonaRemoteSource, private val id: String) {
    suspend fun invoke() = PersonaRemoteSource.apiOf(source).deleteExclusivePersona(id)
}
