/*
 * Calling an instance suspends on showExclusivePersona with the stored persona id, via
 * apiOf(remoteSource).
 */
package app.persona.remote

internal class ExclusivePersonaRequest(
    private val remoteSource: PersonaRemoteSource,
    private val exclusivePersonaId: String,
) {
    suspend operator fun invoke() = apiOf(remoteSource).showExclusivePersona(exclusivePersonaId)
}
