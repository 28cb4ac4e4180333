/*
 * Calling an instance sends the stored id and tags to editTags via apiOf(remoteSource).
 */
package app.persona.remote

internal class UpdateTags(
    private val remoteSource: PersonaRemoteSource,
    private val id: String,
    private val tags: String,
) {
    suspend operator fun invoke() = apiOf(remoteSource).editTags(id, tags)
}
