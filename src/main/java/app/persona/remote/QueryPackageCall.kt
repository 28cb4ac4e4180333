/*
 * invoke forwards packageName to getGameKeyboardList via apiOf(source) and returns whatever that
 * yields.
 */
package app.persona.remote

class QueryPackageCall(private val source: PersonaRemoteSource, private val packageName: String) {
    suspend fun invoke() = PersonaRemoteSource.apiOf(source).getGameKeyboardList(packageName)
}
