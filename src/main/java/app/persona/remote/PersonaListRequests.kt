/*
 * Each class stores a PersonaRemoteSource and its arguments when built. Its invoke() forwards them
 * unchanged to one PersonaApi method reached through apiOf, so a request can be set up in one
 * place and sent later from a coroutine.
 */
package app.persona.remote

/** The PersonaApi calls PersonaRemoteSource makes that had no wrapper; each invoke sends one request. */
internal class PersonasBySexRequest(private val remoteSource: PersonaRemoteSource, private val sex: String) {
    suspend operator fun invoke() = apiOf(remoteSource).getPopupPersonas(sex)
}

internal class SearchRequest(private val remoteSource: PersonaRemoteSource, private val sex: String, private val sort: String, private val typeId: String) {
    /**
     * sex, sort and typeId go to getPersonas positionally in that order, so swapping two String
     * constructor arguments still compiles.
     */
    suspend operator fun invoke() = apiOf(remoteSource).getPersonas(sex, sort, typeId)
}

internal class RecommendedRequest(private val remoteSource: PersonaRemoteSource, private val sex: String) {
    suspend operator fun invoke() = apiOf(remoteSource).getHeadIcons(sex)
}

internal class UserPersonasRequest(private val remoteSource: PersonaRemoteSource) {
    suspend operator fun invoke() = apiOf(remoteSource).getTags()
}

internal class PersonaStatusRequest(private val remoteSource: PersonaRemoteSource) {
    suspend operator fun invoke() = apiOf(remoteSource).getHobbies()
}

internal class DefaultPersonasRequest(private val remoteSource: PersonaRemoteSource) {
    suspend operator fun invoke() = apiOf(remoteSource).getScenes()
}

internal class PersonaCountRequest(private val remoteSource: PersonaRemoteSource, private val sex: Int) {
    /**
     * Here sex is an Int, while the other requests take it as a String.
     */
    suspend operator fun invoke() = apiOf(remoteSource).getSweetText(sex)
}

/** The PersonaApi of a source, built on first use. */
internal fun apiOf(source: PersonaRemoteSource): PersonaApi = source.personaApi
