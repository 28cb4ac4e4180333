/*
 * Passes the Int sex, unchecked, to getWeekRank through apiOf(source) and returns its result.
 */
package app.persona.remote

class ListPersonasBySexCall(private val source: PersonaRemoteSource, private val sex: Int) {
    suspend fun invoke() = PersonaRemoteSource.apiOf(source).getWeekRank(sex)
}
