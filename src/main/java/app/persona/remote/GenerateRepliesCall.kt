/*
 * Sends sendChatMessage with eight captured values in constructor order; ExtendReplyCall passes
 * the same values plus isExtend to sendChatMessageV2 instead.
 */
package app.persona.remote

class GenerateRepliesCall(private val source: PersonaRemoteSource, private val userContent: String, private val personaId: String, private val sceneId: String, private val personaType: String, private val isChallenge: Int, private val chatModel: Int, private val isPolish: Int, private val multipleReplies: Int) {
    suspend fun invoke() = PersonaRemoteSource.apiOf(source).sendChatMessage(userContent, personaId, sceneId, personaType, isChallenge, chatModel, isPolish, multipleReplies)
}
