/*
 * Returns the result of getPersonaTypes, resolving the target through apiOf(source) on every
 * invoke.
 */
package app.persona.remote

class FetchSettingsCall(private val source: PersonaRemoteSource) {
    suspend fun invoke() = PersonaRemoteSource.apiOf(source).getPersonaTypes()
}
