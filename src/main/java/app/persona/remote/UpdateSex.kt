/*
 * Calling an instance sends the stored id and sex to editSex via apiOf(remoteSource).
 */
package app.persona.remote

internal class UpdateSex(
    private val remoteSource: PersonaRemoteSource,
    private val id: String,
    private val sex: String,
) {
    suspend operator fun invoke() = apiOf(remoteSource).editSex(id, sex)
}
