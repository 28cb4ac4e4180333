/*
 * Calling an instance suspends on getPrompts, with no arguments, via apiOf(remoteSource).
 */
package app.persona.remote

internal class FetchRequest(
    private val remoteSource: PersonaRemoteSource
) {
    suspend operator fun invoke() = apiOf(remoteSource).getPrompts()
}
