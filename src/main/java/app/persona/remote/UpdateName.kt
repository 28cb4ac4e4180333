/*
 * Calling an instance sends the stored id and name to editName via apiOf(remoteSource).
 */
package app.persona.remote

internal class UpdateName(
    private val remoteSource: PersonaRemoteSource,
    private val id: String,
    private val name: String,
) {
    suspend operator fun invoke() = apiOf(remoteSource).editName(id, name)
}
