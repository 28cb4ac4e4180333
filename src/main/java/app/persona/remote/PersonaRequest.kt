/*
 * Calling an instance passes the stored id to getPersonaDetail via apiOf(remoteSource).
 */
package app.persona.remote

internal class PersonaRequest(
    private val remoteSource: PersonaRemoteSource,
    private val id: String,
) {
    suspend operator fun invoke() = apiOf(remoteSource).getPersonaDetail(id)
}
