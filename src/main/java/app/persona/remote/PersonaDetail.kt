/*
 * Calling an instance passes the stored personaId to updatePersona via apiOf(remoteSource).
 */
package app.persona.remote

internal class PersonaDetail(
    private val remoteSource: PersonaRemoteSource,
    private val personaId: String
){
    suspend operator fun invoke() = apiOf(remoteSource).updatePersona(personaId)
}
