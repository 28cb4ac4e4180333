/*
 * Calling an instance sends the stored id and hobbys string to editHobbies via
 * apiOf(remoteSource).
 */
package app.persona.remote

internal class UpdateHobbies(
    private val remoteSource: PersonaRemoteSource,
    private val id: String,
    private val hobbys: String,
) {
    suspend operator fun invoke() = apiOf(remoteSource).editHobbies(id, hobbys)
}
