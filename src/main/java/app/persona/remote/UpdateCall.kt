/*
 * Calling an instance sends the stored id and call to editCall via apiOf(remoteSource).
 */
package app.persona.remote

internal class UpdateCall(
    private val remoteSource: PersonaRemoteSource,
    private val id: String,
    private val call: String,
) {
    suspend operator fun invoke() = apiOf(remoteSource).editCall(id, call)
}
