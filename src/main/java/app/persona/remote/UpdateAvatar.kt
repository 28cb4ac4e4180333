/*
 * Calling an instance sends the stored id and imgHead together to editHeadImage via
 * apiOf(remoteSource).
 */
package app.persona.remote

internal class UpdateAvatar(
    private val remoteSource: PersonaRemoteSource,
    private val id: String,
    private val imgHead: String,
) {
    suspend operator fun invoke() = apiOf(remoteSource).editHeadImage(id, imgHead)
}
