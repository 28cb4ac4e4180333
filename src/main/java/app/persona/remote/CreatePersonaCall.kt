/*
 * Wraps one addExclusivePersona request: the constructor captures the source and seven string
 * fields, which invoke forwards in declared order.
 */
package app.persona.remote

class CreatePersonaCall(private val source: PersonaRemoteSource, private val name: String, private val career: String, private val sex: String, private val imgHead: String, private val hobbyList: String, private val tags: String, private val call: String) {
    suspend fun invoke() = PersonaRemoteSource.apiOf(source).addExclusivePersona(name, career, sex, imgHead, hobbyList, tags, call)
}
