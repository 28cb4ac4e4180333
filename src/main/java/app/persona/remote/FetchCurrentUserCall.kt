/*
 * Takes nothing beyond the source and returns getExclusivePersonas from apiOf(source).
 */
package app.persona.remote

class FetchCurrentUserCall(private val source: PersonaRemoteSource) {
    suspend fun invoke() = PersonaRemoteSource.apiOf(source).getExclusivePersonas()
}
