/*
 * Calling an instance sends the stored id and career to editCareer via apiOf(remoteSource).
 */
package app.persona.remote

internal class UpdateCareer(
    private val remoteSource: PersonaRemoteSource,
    private val id: String,
    private val career: String,
) {
    suspend operator fun invoke() = apiOf(remoteSource).editCareer(id, career)
}
