/*
 * Calling an instance passes the stored sex string to getRecommendedPersonas via
 * apiOf(remoteSource).
 */
package app.persona.remote

internal class SexRequest(
    private val remoteSource: PersonaRemoteSource,
    private val sex: String,
) {
    suspend operator fun invoke() = apiOf(remoteSource).getRecommendedPersonas(sex)
}
