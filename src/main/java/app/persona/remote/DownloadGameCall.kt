/*
 * Forwards gamePackageName, typeId and roleId to submitGameAnswer on the object apiOf gives for
 * source, returning its result.
 */
package app.persona.remote

class DownloadGameCall(private val source: PersonaRemoteSource, private val gamePackageName: String, private val typeId: Int, private val roleId: Int) {
    suspend fun invoke() = PersonaRemoteSource.apiOf(source).submitGameAnswer(gamePackageName, typeId, roleId)
}
